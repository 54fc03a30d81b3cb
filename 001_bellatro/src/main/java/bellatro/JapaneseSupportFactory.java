/*
 * Supplies a new JapaneseSupportImpl as a ProcessingStage on each call.
 */
package bellatro;

class JapaneseSupportFactory {
  public static ProcessingStage create() {
    return new JapaneseSupportImpl();
  }
}
