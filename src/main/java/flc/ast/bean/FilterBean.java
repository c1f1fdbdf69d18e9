package flc.ast.bean;

/** One filter of the editor: its name, preview image, and whether it is the chosen one. */
public class FilterBean {
    public String name;
    public int resId;
    public boolean selected;

    public FilterBean(String name, int resId, boolean selected) {
        this.name = name;
        this.resId = resId;
        this.selected = selected;
    }
}
