package d8;

/** The same template bean under the name SwapFaceFragment uses. */
public class e_2 extends SwapBean {

    public e_2(int imgRes, int modelRes, boolean isSelected) {
        super(imgRes, modelRes, isSelected);
    }
}
