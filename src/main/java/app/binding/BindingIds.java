package app.binding;

/**
 * Ids of the data-binding variables, as notifyPropertyChanged and onFieldChange name them; all
 * stands for every variable at once.
 */
public class BindingIds {
    public static final int all = 0;
    public static final int matchModel = 1;
    public static final int playerScoreModel = 2;
}
