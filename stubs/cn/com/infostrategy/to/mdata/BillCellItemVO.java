package cn.com.infostrategy.to.mdata;

import java.util.HashMap;

/**
 * Stand-in for the platform's report grid cell: background "r,g,b", span "rows,cols", halign 1 left,
 * 2 center, 3 right, and custom properties.
 */
public class BillCellItemVO {

    private String cellvalue;
    private String iseditable;
    private String background;
    private String fonttype;
    private String fontsize;
    private String fontstyle;
    private String span;
    private String colwidth;
    private int halign = 1;
    private final HashMap<String, Object> custProperties = new HashMap<String, Object>();

    public String getCellvalue() {
        return cellvalue;
    }

    public void setCellvalue(String cellvalue) {
        this.cellvalue = cellvalue;
    }

    public void setIseditable(String iseditable) {
        this.iseditable = iseditable;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getFonttype() {
        return fonttype;
    }

    public void setFonttype(String fonttype) {
        this.fonttype = fonttype;
    }

    public String getFontsize() {
        return fontsize;
    }

    public void setFontsize(String fontsize) {
        this.fontsize = fontsize;
    }

    public String getFontstyle() {
        return fontstyle;
    }

    public void setFontstyle(String fontstyle) {
        this.fontstyle = fontstyle;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getColwidth() {
        return colwidth;
    }

    public void setColwidth(String colwidth) {
        this.colwidth = colwidth;
    }

    public int getHalign() {
        return halign;
    }

    public void setHalign(int halign) {
        this.halign = halign;
    }

    public Object getCustProperty(String key) {
        return custProperties.get(key);
    }

    public void setCustProperty(String key, Object value) {
        custProperties.put(key, value);
    }
}
