package unnamed;

/** The type of MainActivity's unused viewState field; it holds nothing. */
public final class ViewState {
}
