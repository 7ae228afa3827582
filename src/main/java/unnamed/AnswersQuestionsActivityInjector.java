package unnamed;

import com.velnefen.slovenskezeleznice.ui.answersquestions.AnswersQuestionsActivity;

/**
 * Stores the given LanguageSelector in the activity's presenter field.
 */
public final class AnswersQuestionsActivityInjector {
  public static void inject(AnswersQuestionsActivity instance, LanguageSelector LanguageSelector) {
    instance.presenter = LanguageSelector;
  }
}
