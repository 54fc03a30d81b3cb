// Stand-in for the host framework: plain-text tables for debug output.
package org.welnorix.text.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes rows of cells as a text table with a header line. Cells are padded to the widest
 * value of their column, right-aligned unless the column is {@link ColumnSpec#alignLeft()}.
 */
public final class TabularOutput
{
    /**
     * A column of the table.
     */
    public static final class ColumnSpec
    {
        final String name;
        boolean left;

        ColumnSpec(String name)
        {
            this.name = name;
        }

        public ColumnSpec alignLeft()
        {
            this.left = true;
            return this;
        }
    }

    private final Writer writer;
    private final List<ColumnSpec> columns = new ArrayList<ColumnSpec>();
    private final List<List<String>> rows = new ArrayList<List<String>>();
    private List<String> currentRow = new ArrayList<String>();
    private int flushEvery = 1;
    private boolean headerWritten;

    public TabularOutput(Writer writer)
    {
        this.writer = writer;
    }

    /**
     * Writes the buffered rows each time this many are complete.
     */
    public TabularOutput flushEvery(int rows)
    {
        this.flushEvery = rows;
        return this;
    }

    public ColumnSpec addColumn(String name)
    {
        final ColumnSpec column = new ColumnSpec(name);
        columns.add(column);
        return column;
    }

    /**
     * Appends cells to the current row.
     */
    public TabularOutput rowData(Object... values)
    {
        for (Object value : values)
        {
            currentRow.add(String.valueOf(value));
        }
        return this;
    }

    public TabularOutput nextRow()
    {
        rows.add(currentRow);
        currentRow = new ArrayList<String>();
        if (rows.size() >= flushEvery)
        {
            flush();
        }
        return this;
    }

    /**
     * Writes the header (once) and the buffered rows, an unfinished row included.
     */
    public TabularOutput flush()
    {
        if (!currentRow.isEmpty())
        {
            rows.add(currentRow);
            currentRow = new ArrayList<String>();
        }

        final List<String> header = new ArrayList<String>();
        for (ColumnSpec column : columns)
        {
            header.add(column.name);
        }
        final int [] widths = new int [columns.size()];
        for (List<String> row : rows)
        {
            measure(row, widths);
        }
        measure(header, widths);

        try
        {
            if (!headerWritten)
            {
                writeRow(header, widths);
                headerWritten = true;
            }
            for (List<String> row : rows)
            {
                writeRow(row, widths);
            }
            writer.flush();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        rows.clear();
        return this;
    }

    private static void measure(List<String> row, int [] widths)
    {
        for (int i = 0; i < row.size() && i < widths.length; i++)
        {
            widths[i] = Math.max(widths[i], row.get(i).length());
        }
    }

    private void writeRow(List<String> row, int [] widths) throws IOException
    {
        final StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.size(); i++)
        {
            final String cell = row.get(i);
            final int width = i < widths.length ? widths[i] : cell.length();
            final boolean left = i < columns.size() && columns.get(i).left;
            line.append(i > 0 ? " " : "");
            if (left)
            {
                line.append(cell);
            }
            for (int pad = cell.length(); pad < width; pad++)
            {
                line.append(' ');
            }
            if (!left)
            {
                line.append(cell);
            }
        }
        writer.write(line.toString().replaceAll("\\s+$", ""));
        writer.write('\n');
    }
}
