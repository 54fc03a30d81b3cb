package bellatro;

class JapaneseSupportFactory {
  public static JapaneseSupport create() {
    return new JapaneseSupportImpl();
  }
}
