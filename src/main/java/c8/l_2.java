package c8;

/** The template grid of SwapFaceFragment: the same items as SwapFaceAdapter. */
public class l_2 extends SwapFaceAdapter {
}
