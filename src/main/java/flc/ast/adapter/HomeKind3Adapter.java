package flc.ast.adapter;

/** The alternatives grid of PreviewImgActivity: the same image items as the wallpaper lists. */
public class HomeKind3Adapter extends HomeListAdapter {
}
