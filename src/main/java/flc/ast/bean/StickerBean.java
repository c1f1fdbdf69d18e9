package flc.ast.bean;

/** One sticker of the editor: its drawable. */
public class StickerBean {
    public int resId;

    public StickerBean(int resId) {
        this.resId = resId;
    }
}
