package app.core.main.quote;

import app.base.DisposableViewModel;

/**
 * The quote recorder screen's view model; the screen keeps its recording state itself.
 */
public class QuoteRecorderViewModel extends DisposableViewModel {
}
