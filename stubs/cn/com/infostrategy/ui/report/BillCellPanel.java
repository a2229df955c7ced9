package cn.com.infostrategy.ui.report;

import cn.com.infostrategy.to.mdata.BillCellItemVO;
import cn.com.infostrategy.to.mdata.BillCellVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Stand-in for the platform's report grid: draws the loaded BillCellVO's cells as they are now,
 * keeps the locked first rows and columns in view while scrolling, and exports the grid to .xls.
 */
public class BillCellPanel extends JPanel {

    private static final int ROW_HEIGHT = 24;
    private static final int DEFAULT_COL_WIDTH = 90;

    private final JScrollPane scrollPane = new JScrollPane();
    private BillCellVO cellVO;
    private int lockedRows;
    private int lockedCols;
    private int[] colWidths;
    private boolean[][] covered;

    public BillCellPanel() {
        super(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        loadBillCellData(null);
    }

    public void loadBillCellData(BillCellVO vo) {
        cellVO = vo != null ? vo : new BillCellVO();
        layoutGrid();
    }

    public BillCellVO getBillCellVO() {
        return cellVO;
    }

    public void setLockedCell(int rows, int cols) {
        lockedRows = rows;
        lockedCols = cols;
        layoutGrid();
    }

    /** This stand-in draws no toolbar of its own, so there is nothing to show or hide. */
    public void setToolBarVisiable(boolean visible) {
    }

    /** Asks for a file, title.xls by default, and writes the grid there with its spans merged. */
    public void exportExcel(String title) throws Exception {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(title + ".xls"));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        BillCellItemVO[][] items = items();
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(chooser.getSelectedFile())) {
            HSSFSheet sheet = workbook.createSheet(title);
            for (int r = 0; r < items.length; r++) {
                HSSFRow row = sheet.createRow(r);
                for (int c = 0; c < items[r].length; c++) {
                    if (!covered[r][c]) {
                        row.createCell(c).setCellValue(items[r][c].getCellvalue());
                        int[] span = span(items[r][c]);
                        if (span[0] > 1 || span[1] > 1) {
                            sheet.addMergedRegion(new CellRangeAddress(r, r + span[0] - 1, c, c + span[1] - 1));
                        }
                    }
                }
            }
            for (int c = 0; c < colWidths.length; c++) {
                sheet.setColumnWidth(c, colWidths[c] * 256 / 7);
            }
            workbook.write(out);
        }
    }

    private BillCellItemVO[][] items() {
        return cellVO.getCellItemVOs() != null ? cellVO.getCellItemVOs() : new BillCellItemVO[0][];
    }

    private static int number(String value, int defaultValue) {
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }

    /** Rows and columns that the cell spans, from "rows,cols". */
    private static int[] span(BillCellItemVO item) {
        String[] span = item.getSpan() == null ? new String[] {"1", "1"} : item.getSpan().split(",");
        return new int[] {number(span[0], 1), number(span[1], 1)};
    }

    private static boolean[][] covered(BillCellItemVO[][] items) {
        boolean[][] covered = new boolean[items.length][];
        for (int r = 0; r < items.length; r++) {
            covered[r] = new boolean[items[r].length];
        }
        for (int r = 0; r < items.length; r++) {
            for (int c = 0; c < items[r].length; c++) {
                if (!covered[r][c]) {
                    int[] span = span(items[r][c]);
                    for (int i = r; i < Math.min(r + span[0], items.length); i++) {
                        for (int j = c; j < Math.min(c + span[1], covered[i].length); j++) {
                            covered[i][j] = i != r || j != c;
                        }
                    }
                }
            }
        }
        return covered;
    }

    /**
     * Sets each column's width to the widest colwidth set in it, else the default, finds the cells
     * that spans cover, and lays out the grid.
     */
    private void layoutGrid() {
        BillCellItemVO[][] items = items();
        covered = covered(items);
        int rows = items.length;
        int cols = rows == 0 ? 0 : items[0].length;
        colWidths = new int[cols];
        for (int col = 0; col < cols; col++) {
            colWidths[col] = DEFAULT_COL_WIDTH;
            for (BillCellItemVO[] row : items) {
                colWidths[col] = Math.max(colWidths[col], number(row[col].getColwidth(), 0));
            }
        }
        int r = Math.min(lockedRows, rows);
        int c = Math.min(lockedCols, cols);
        scrollPane.setViewportView(new Part(r, rows, c, cols));
        scrollPane.setColumnHeaderView(new Part(0, r, c, cols));
        scrollPane.setRowHeaderView(new Part(r, rows, 0, c));
        scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, new Part(0, r, 0, c));
        revalidate();
        repaint();
    }

    /** Draws the cells of rows row0 to row1 and columns col0 to col1, both ends exclusive. */
    private class Part extends JComponent {

        private final int row0, row1, col0, col1;

        Part(int row0, int row1, int col0, int col1) {
            this.row0 = row0;
            this.row1 = row1;
            this.col0 = col0;
            this.col1 = col1;
        }

        private int x(int col) {
            int x = 0;
            for (int c = col0; c < col; c++) {
                x += colWidths[c];
            }
            return x;
        }

        public Dimension getPreferredSize() {
            return new Dimension(x(col1), (row1 - row0) * ROW_HEIGHT);
        }

        protected void paintComponent(Graphics g) {
            BillCellItemVO[][] items = items();
            for (int r = row0; r < row1; r++) {
                for (int c = col0; c < col1; c++) {
                    if (covered[r][c]) {
                        continue;
                    }
                    BillCellItemVO item = items[r][c];
                    int[] span = span(item);
                    int x = x(c);
                    int y = (r - row0) * ROW_HEIGHT;
                    int w = x(Math.min(c + span[1], col1)) - x;
                    int h = (Math.min(r + span[0], row1) - r) * ROW_HEIGHT;
                    String[] rgb = item.getBackground() == null ? new String[] {"255", "255", "255"} : item.getBackground().split(",");
                    g.setColor(new Color(number(rgb[0], 255), number(rgb[1], 255), number(rgb[2], 255)));
                    g.fillRect(x, y, w, h);
                    g.setColor(Color.LIGHT_GRAY);
                    g.drawRect(x, y, w - 1, h - 1);
                    String text = item.getCellvalue();
                    if (text != null) {
                        g.setFont(new Font(item.getFonttype(), number(item.getFontstyle(), Font.PLAIN), number(item.getFontsize(), 12)));
                        FontMetrics metrics = g.getFontMetrics();
                        int textWidth = metrics.stringWidth(text);
                        int textX = item.getHalign() == 2 ? x + (w - textWidth) / 2 : item.getHalign() == 3 ? x + w - textWidth - 4 : x + 4;
                        g.setColor(Color.BLACK);
                        g.drawString(text, textX, y + (h + metrics.getAscent() - metrics.getDescent()) / 2);
                    }
                }
            }
        }
    }
}
