package flc.ast.adapter;

/** The grid of HomeMoreActivity: the same image items as the wallpaper lists. */
public class HomeMoreAdapter extends HomeListAdapter {
}
