/*
 * Plays the quiz through its pager. Helpers find the page showing a given page number among the
 * pager's children and click an answer row on it. The tests check the page turn, the hero lists
 * passed to AnswerActivity, that screen's buttons, back, and the page transformer's numbers. Pages
 * are found by their "1/3"-style label rather than by child index, because the pager holds only
 * the current page and its neighbours and adds them in no fixed order.
 */
package com.fenrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovex.dailyrbx_calculator_robuxator.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The hero sets expected for each answer to the first question; they are compared as sets.
     */
    private static final List<String> MARVEL = Arrays.asList("Iron Man", "Captain America", "Thor", "Spider-Man");
    private static final List<String> DC = Arrays.asList("Superman", "Batman", "Wonder Woman", "The Flash");

    private static Main2Activity quiz() {
        return Screens.fromHome(R.id.quiz, Main2Activity.class);
    }

    /** The quiz page that shows this page number. */
    private static View page(Main2Activity quiz, String pageNumber) {
        ViewGroup pager = quiz.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.pageNumber)).getText().toString().equals(pageNumber)) {
                return page;
            }
        }
        throw new AssertionError("no page " + pageNumber);
    }

    /**
     * Only rows the list has laid out as children can be found. settle then runs the app's delayed
     * reaction and the pager's scroll, so the next page is a child before the following answer.
     */
    private static void answer(Main2Activity quiz, String pageNumber, String answer) {
        ListView answers = page(quiz, pageNumber).findViewById(R.id.answerList);
        for (int i = 0; i < answers.getChildCount(); i++) {
            TextView row = answers.getChildAt(i).findViewById(R.id.txtAnswer);
            if (row.getText().toString().equals(answer)) {
                row.performClick();
                Screens.settle();
                return;
            }
        }
        throw new AssertionError("no answer " + answer + " on page " + pageNumber);
    }

    /**
     * Answers all three pages in order on one quiz instance, then opens the screen the quiz
     * started. Only the first answer varies between calls.
     */
    private static AnswerActivity play(String universe) {
        Main2Activity quiz = quiz();
        answer(quiz, "1/3", universe);
        answer(quiz, "2/3", "Flight");
        answer(quiz, "3/3", "By night");
        return Screens.next(quiz, AnswerActivity.class);
    }

    @Test
    public void answerTurnsToTheNextPage() {
        Main2Activity quiz = quiz();
        assertEquals("Which universe do you like best?",
                ((TextView) page(quiz, "1/3").findViewById(R.id.questionText)).getText().toString());
        answer(quiz, "1/3", "DC");
        View shown = page(quiz, "2/3");
        assertEquals("Which power would you pick?",
                ((TextView) shown.findViewById(R.id.questionText)).getText().toString());
        // Once settled, the scroll has reached the left edge of the shown page, and the
        // transformer, at position 0, has left it fully opaque.
        assertEquals(shown.getLeft(), Main2Activity.viewPager.getScrollX());
        assertEquals(1f, shown.getAlpha(), 0.001f);
    }

    @Test
    public void answersLeadToTheChosenHeroes() {
        // AnswerActivity shuffles the list that it gets.
        assertEquals(new HashSet<>(MARVEL), new HashSet<>(play("Marvel").getIntent().getStringArrayListExtra("hero")));
        assertEquals(new HashSet<>(DC), new HashSet<>(play("DC").getIntent().getStringArrayListExtra("hero")));
    }

    @Test
    public void answerScreenShowsAHeroAndItsButtonsWork() {
        AnswerActivity answer = play("Marvel");
        String hero = ((TextView) answer.findViewById(R.id.heroName)).getText().toString();
        assertTrue(hero, MARVEL.contains(hero));

        // Rate app must start a market: intent for this app's package.
        answer.findViewById(R.id.rateApp).performClick();
        Intent rate = shadowOf(answer).getNextStartedActivity();
        assertEquals("market://details?id=com.fenrovex.dailyrbx_calculator_robuxator", rate.getDataString());

        answer.findViewById(R.id.rbx_btn).performClick();
        Screens.next(answer, WebviewActivity.class);

        // Try again must return to the existing home screen with clear-top and single-top set, not
        // stack a new one.
        answer.findViewById(R.id.tryAgain).performClick();
        assertEquals(Screens.CLEAR_TOP_SINGLE_TOP, shadowOf(answer).peekNextStartedActivity().getFlags());
        Screens.next(answer, SplashActivity.class);
    }

    @Test
    public void answerScreenShowsTheOnlyHeroOfAOneHeroList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putStringArrayListExtra("hero", new ArrayList<>(Arrays.asList("Thor")));
        AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        assertEquals("Thor", ((TextView) answer.findViewById(R.id.heroName)).getText().toString());
    }

    @Test
    public void backAsksToRateOrExit() {
        Screens.assertBackAsksToRateOrExit(QuizTest::quiz);
        Screens.assertBackAsksToRateOrExit(() -> play("DC"));
    }

    @Test
    public void depthPageTransformerFadesThePagesBesideTheCurrentOne() {
        // Giving the page a width of 400 pixels lets the translations be checked in pixels.
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 400, 800);
        Main2Activity.DepthPageTransformer transformer = new Main2Activity.DepthPageTransformer();

        // At position 0.25, a translationX of -100 is -0.25 × 400, and an alpha of 0.75 is 1 -
        // 0.25.
        transformer.transformPage(page, 0.25f);
        assertEquals(-100f, page.getTranslationX(), 0.001f);
        assertEquals(0.75f, page.getAlpha(), 0.001f);

        transformer.transformPage(page, 0f);
        assertEquals(1f, page.getAlpha(), 0.001f);

        // A page a full width away on either side is fully faded.
        transformer.transformPage(page, 1f);
        assertEquals(0f, page.getAlpha(), 0.001f);
        transformer.transformPage(page, -1f);
        assertEquals(0f, page.getAlpha(), 0.001f);
    }
}
