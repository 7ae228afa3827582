package unnamed;

import com.velnefen.slovenskezeleznice.ui.answersquestions.AnswersQuestionsActivity;

/**
 * Stores the given AnswersQuestionsViewModelFactory in the activity's viewModelFactory field.
 */
public final class AnswersQuestionsActivityInjector {
  public static void inject(AnswersQuestionsActivity instance, AnswersQuestionsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
