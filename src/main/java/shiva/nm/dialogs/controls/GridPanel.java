/*
 * Draws a fixed grid of text cells into a cached offscreen image, which paint copies to the
 * screen. Cells are addressed by column x and row y, or through string aliases mapped to points.
 * Every mutator clears the cached image and invalidates layout, so the next paint rebuilds it.
 * Column widths come from each cell's text width under the current font metrics. Those metrics are
 * set only by addNotify or setFont, so they must exist before sizing or painting.
 */
package shiva.nm.dialogs.controls;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.util.Hashtable;

public class GridPanel extends Panel
{
    /**
     * Indexed [row][column], that is [y][x]; null entries are skipped both when drawing and when
     * measuring widths.
     */
    TableCell[][] cells;
    /**
     * Filled as a side effect of getColWidth; buildOffscreenImage reads it only after
     * getPreferredWidth has refreshed every entry.
     */
    int[]         colWidths;
    FontMetrics   fm;
    int           nRows;
    int           nCols;
    /**
     * Null means stale; paint rebuilds it on demand.
     */
    Image         offscreen;
    /**
     * Created on the first setAlias; registering the same alias again replaces its point.
     */
    Hashtable     aliases;

    public GridPanel(int nRows, int nCols)
    {
        cells = new TableCell[nRows][nCols];
        colWidths = new int[nCols];
        this.nRows = nRows;
        this.nCols = nCols;
    }

    public void setCell(int x, int y, String text)
    {
        // Replaces any existing cell outright, so its earlier alignment and underline settings are
        // lost.
        cells[y][x] = new TableCell(text);
        // Invalidate the layout and the offscreen image
        offscreen = null;
        invalidate();
    }

    public void setCell(Point p, String text)
    {
        setCell(p.x, p.y, text);
    }

    public void setCell(String alias, String text)
    {
        // The alias must already be registered, otherwise getAlias yields null and the Point
        // overload dereferences it.
        setCell(getAlias(alias), text);
    }

    public void setCell(int x, int y, String text, String alias)
    {
        setCell(x, y, text);
        setAlias(x, y, alias);
    }

    public void setCell(int x, int y, String text, int align, String alias)
    {
        setCell(x, y, text);
        // Alignment is applied after setCell because setCellAlign needs the cell to exist.
        setCellAlign(x, y, align);
        setAlias(x, y, alias);
    }

    public void setAlias(int x, int y, String alias)
    {
        if (aliases == null)
        {
            aliases = new Hashtable();
        }
        aliases.put(alias, new Point(x, y));
    }

    public Point getAlias(String alias)
    {
        return (Point) aliases.get(alias);
    }

    public TableCell getCell(String alias)
    {
        Point p = getAlias(alias);
        return cells[p.y][p.x];
    }

    public void setCellText(String alias, String newText)
    {
        getCell(alias).setText(newText);
        // Invalidate the layout and the offscreen image
        offscreen = null;
        invalidate();
    }

    public void setCellAlign(int x, int y, int newAlign)
    {
        cells[y][x].setAlign(newAlign);
        offscreen = null;
        invalidate();
    }

    public void setCellUnderlined(int x, int y, boolean underlined)
    {
        cells[y][x].setUnderlined(underlined);
        offscreen = null;
        invalidate();
    }

    public void paint(Graphics g)
    {
        if (offscreen == null)
        {
            buildOffscreenImage();
        }
        g.drawImage(offscreen, 0, 0, null);
    }

    public void buildOffscreenImage()
    {
        // Width is computed first because getPreferredWidth refreshes colWidths, which the loop
        // below uses.
        int wid = getPreferredWidth();
        // The image allows fm.getHeight()+2 per row while rows are drawn fm.getHeight() apart;
        // with height 12 and 3 rows the image is 42 high and rows start at 0, 12 and 24.
        int ht = getPreferredHeight();
        offscreen = createImage(wid, ht);
        Graphics g = offscreen.getGraphics();
        int x = 0, y = 0;
        int rowHeight = fm.getHeight();
        // Column-major walk: y restarts at the top for each column and x advances by that column's
        // width.
        for (int c = 0; c < nCols; c++)
        {
            y = 0;
            for (int r = 0; r < nRows; r++)
            {
                if (cells[r][c] != null)
                {
                    cells[r][c].drawCell(g, fm, x, y, colWidths[c],
                                         rowHeight);
                }
                y += rowHeight;
            }
            x += colWidths[c];
        }
        g.dispose();
    }

    // Overriden to invalidate the offscreen image
    // and the layout
    public void setFont(Font f)
    {
        // The image is dropped before the font changes so the next paint redraws with the new
        // metrics.
        offscreen = null;
        super.setFont(f);
        // Metrics are read back through getFont() so they match the font actually in effect.
        fm = getFontMetrics(getFont());
        invalidate();
        // Re-validating the parent lets it pick up the new preferred size.
        if (getParent() != null)
        {
            getParent().validate();
        }
    }

    public int getColWidth(int c)
    {
        int colWid = 0;
        for (int r = 0; r < nRows; r++)
        {
            if (cells[r][c] != null)
            {
                colWid = Math.max(colWid, cells[r][c].calcWidth(fm));
            }
        }
        // Add indentation and divider's width
        colWid += 5;
        colWidths[c] = colWid;
        return colWid;
    }

    public int getPreferredWidth()
    {
        int wid = 0;
        for (int c = 0; c < nCols; c++)
        {
            wid += getColWidth(c);
        }
        return wid;
    }

    public int getPreferredHeight()
    {
        // With a font height of 12 and 3 rows: (12+2)*3 = 42.
        return (fm.getHeight() + 2) * (nRows);
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(getPreferredWidth(), getPreferredHeight());
    }

    public Dimension getMinimumSize()
    {
        // Minimum equals preferred, so layout managers are not told the grid can shrink.
        return getPreferredSize();
    }

    // Set up the objects for the first time on the screen
    public void addNotify()
    {
        super.addNotify();
        // Metrics are taken once the component has been added to a displayable container.
        fm = getFontMetrics(getFont());
    }
}
