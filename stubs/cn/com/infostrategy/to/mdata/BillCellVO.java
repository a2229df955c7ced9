package cn.com.infostrategy.to.mdata;

/** Stand-in for the platform's report grid data: rows of cell items. */
public class BillCellVO {

    private BillCellItemVO[][] cellItemVOs;
    private int rowlength;
    private int collength;

    public BillCellItemVO[][] getCellItemVOs() {
        return cellItemVOs;
    }

    public void setCellItemVOs(BillCellItemVO[][] cellItemVOs) {
        this.cellItemVOs = cellItemVOs;
    }

    public void setRowlength(int rowlength) {
        this.rowlength = rowlength;
    }

    public void setCollength(int collength) {
        this.collength = collength;
    }
}
