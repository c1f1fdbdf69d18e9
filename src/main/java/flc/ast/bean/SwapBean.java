package flc.ast.bean;

/** One face-swap template: its preview, its model image, and whether it is the chosen one. */
public class SwapBean {
    public int imgRes;
    public int modelRes;
    public boolean isSelected;

    public SwapBean(int imgRes, int modelRes, boolean isSelected) {
        this.imgRes = imgRes;
        this.modelRes = modelRes;
        this.isSelected = isSelected;
    }
}
