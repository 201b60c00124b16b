/*
 * Shows a quiz loaded from the bundled superhero_quiz.json asset in a swipe pager, one question
 * per page, and ends by starting AnswerActivity with the hero names the answers select. onCreate
 * first creates and loads a banner and an interstitial ad. It then parses the JSON into the shared
 * AppState fields (entries for questions, names for Marvel heroes, tags for DC heroes), and only
 * after that builds the pager, whose page count comes from AppState.entries. Each QuestionFragment
 * looks up its question by index in AppState.entries. Its answer rows set the static heroType and
 * either move the static viewPager on or, on the final question, launch the result screen. An
 * interstitial appears on every third page and when exiting, and the back key shows a rate-or-exit
 * dialog.
 */
package com.fenrovex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrovex.model.Record;
import com.fenrovex.dailyrbx_calculator_robuxator.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main3Activity extends AppCompatActivity
{

    /**
     * Static so that answer clicks inside the static nested QuestionFragment can change pages;
     * setupPager assigns it again on every onCreate.
     */
    public static CustomViewPager viewPager;

    /**
     * Shared by the page listener and the back dialog; onCreate replaces it with a new instance,
     * and the listener below reloads it after each dismissal.
     */
    private static InterstitialAd interstitialAd;

    /**
     * Placed in banner_container by onCreate and destroyed in onDestroy.
     */
    private AdView bannerAd;

    private final String logTag = SplashActivity.class.getSimpleName();

    QuizPagerAdapter adapter;
    /**
     * Universe chosen by the answers: -1 for none, 1 after "marvel", 2 after "dc", compared
     * without case. It is written by QuestionFragment and read only on the last question.
     */
    public static int heroType = -1;

    /**
     * Must follow the parsing in onCreate, since the adapter reads the size of AppState.entries
     * once it is attached to the pager.
     */
    private void setupPager() {
        viewPager=(CustomViewPager) findViewById(R.id.pager);
        adapter = new QuizPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // show an interstitial on every third page
                if(((position+1)%3)==0) {
                    // With zero-based positions, pages 3, 6 and 9 are positions 2, 5 and 8. An ad
                    // that is still loading is simply skipped for that page.
                    if (interstitialAd != null && interstitialAd.isAdLoaded())
                        interstitialAd.show();
                }
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }



    /**
     * Reads the entire asset into a UTF-8 string using a buffer sized by available(). Any
     * IOException yields null, and onCreate then builds no questions.
     */
    public String loadQuizJson() {
        String json=null;
        try {
            InputStream is = getAssets().open("superhero_quiz.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * position is the page's offset from the centre in page widths: 0 is on screen, and -1 and 1
     * are one page to either side.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages one full width or more away are made invisible; at -1, for example,
            // translationX is minus one width and alpha is 0.
            if (position <= -1f || position >= 1f)
            {
                page.setTranslationX(page.getWidth() * position);
                page.setAlpha(0f);

            } else if (position == 0f) {
                page.setTranslationX(page.getWidth() * position);
                page.setAlpha(1f);
            } else {
                // Translating by -position undoes the pager's scroll, so both partly shown pages
                // stay centred and cross-fade. A page at 0.5 moves back by half a width with alpha
                // 0.5, and one at -0.5 moves forward by half with the same alpha.
                page.setTranslationX(page.getWidth() * -position);
                page.setAlpha(1 - Math.abs(position));
            }
        }
    }


    /**
     * Supplies one QuestionFragment per question. FragmentPagerAdapter calls getItem only for
     * pages it has not made before and keeps the fragments it created.
     */
    class QuizPagerAdapter extends FragmentPagerAdapter {

        public QuizPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return QuestionFragment.newInstance(pos);
        }

        @Override
        public int getCount() {
            // If no questions were parsed this returns 0, so the pager shows no pages and no
            // fragment indexes into entries.
            return AppState.entries.size();
        }
    }

    /**
     * Shows one question: its text, a "current/total" label and a list of tappable answers taken
     * from AppState.entries at questionIndex.
     */
    public static class QuestionFragment extends Fragment {

        TextView pageNumberView;
        TextView questionTextView;
        ListView answerList;
        AnswerAdapter answerAdapter;

        /**
         * Set in onCreate from the arguments; onCreate runs before onCreateView, so the view code
         * never sees -1.
         */
        int questionIndex = -1;

        /**
         * Stores the index in the arguments Bundle under "num", which the system gives back when
         * it recreates the fragment.
         */
        static QuestionFragment newInstance(int index) {
            QuestionFragment f = new QuestionFragment();
            Bundle args = new Bundle();
            args.putInt("num",index);
            f.setArguments(args);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.question_ragment, container,
                    false);
            pageNumberView=v.findViewById(R.id.pageNumber);
            questionTextView=v.findViewById(R.id.questionText);
            answerList=v.findViewById(R.id.answerList);
            Record currentquestion = AppState.entries.get(questionIndex);
            questionTextView.setText(currentquestion.name);
            // Label is one-based; the third of 12 questions (index 2) shows "3/12".
            pageNumberView.setText((questionIndex+1)+"/"+AppState.entries.size());
            //create adapter for list
            answerAdapter=new AnswerAdapter();
            answerList.setAdapter(answerAdapter);
            return v;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to question 0 when getArguments() is null.
            questionIndex = getArguments() != null ? getArguments().getInt("num") : 0;

        }

        /**
         * Supplies the answer strings of this fragment's question; the item and the id are both
         * just the position.
         */
        class AnswerAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return AppState.entries.get(questionIndex).items.size();
            }

            @Override
            public Object getItem(int i) {
                return i;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int position, View gridView, ViewGroup viewGroup) {
                // A recycled row may have belonged to another position, so its text and click
                // listener are set again each time.
                if(gridView==null)
                    gridView=getActivity().getLayoutInflater().inflate(R.layout.answer_row,viewGroup,false);
                TextView answer = (TextView) gridView.findViewById(R.id.txtAnswer);

                answer.setText(AppState.entries.get(questionIndex).items.get(position));

                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an answer reading "marvel" or "dc", in any case, changes heroType;
                        // other answers keep the earlier value.
                        if(AppState.entries.get(questionIndex).items.get(position).equalsIgnoreCase("marvel"))
                        {
                            heroType = 1;
                        }
                        else if(AppState.entries.get(questionIndex).items.get(position).equalsIgnoreCase("dc"))
                        {
                            heroType = 2;
                        }
                        // True only for the final question, for example index 11 of 12 entries,
                        // which starts the result screen instead of paging on.
                        if(questionIndex==AppState.entries.size()-1)
                        {
                            Intent intent=new Intent(getActivity(),AnswerActivity.class);
                            List<String> heroData = new ArrayList<>();

                            // 1 = Marvel only, 2 = DC only, otherwise both lists
                            if(heroType==1)
                            {
                                heroData.addAll(AppState.names);
                            }
                            else if(heroType==2)
                            {
                                heroData.addAll(AppState.tags);
                            }
                            else
                            {
                                heroData.addAll(AppState.names);
                                heroData.addAll(AppState.tags);
                            }

                            // The cast holds because heroData was created as an ArrayList; the
                            // list is passed as a serializable string list under "hero".
                            intent.putExtra("hero",(ArrayList<String>) heroData);
                            // SINGLE_TOP with CLEAR_TOP delivers the intent to an AnswerActivity
                            // already in the task and closes any activities above it, instead of
                            // starting another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        else
                        {
                            // Installs the transformer before each advance; true reverses the
                            // drawing order of the pages.
                            viewPager.setPageTransformer(true,new DepthPageTransformer());
                            viewPager.setCurrentItem(questionIndex+1);
                            // Resets the tapped answer's pressed state so it is not left
                            // highlighted when this page comes back into view.
                            view.setPressed(false);
                        }

                    }
                });

                return gridView;
            }


        }

    }

    /**
     * Replaces the default back behaviour with a dialog; the activity closes only through its
     * buttons.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");

        alertDialog.setIcon(R.drawable.icon512);
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // Opens the store listing through the market URI. If no app handles it,
        // ActivityNotFoundException switches to the web listing. The dialog is then dismissed and
        // this activity finishes.
        alertDialog.setNegativeButton("Rate Us",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String url = "market://details?id="+getPackageName();
                Uri nu= Uri.parse(url);
                Intent it=new Intent(Intent.ACTION_VIEW,nu);
                try{
                    startActivity(it);
                }catch (android.content.ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
                }
                dialogInterface.dismiss();
                finish();
            }
        });
        // Starts SplashActivity, closing activities above an existing one in the task, then shows
        // the interstitial if one has loaded; this activity itself does not call finish.
        alertDialog.setPositiveButton("Exit",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent(Main3Activity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                if(interstitialAd!=null && interstitialAd.isAdLoaded())
                    interstitialAd.show();
            }
        });
        alertDialog.create();
        alertDialog.show();
    }
    /**
     * The parse must finish before setupPager, because the adapter and the fragments read
     * AppState.entries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        //Loading ads
        AudienceNetworkAds.initialize(this);
        // Creates the interstitial from the resource unit id and begins loading at once so it may
        // be ready by the third page.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd();

        bannerAd=new AdView(this, getResources().getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();

        // Only the dismissal callback acts: it loads a new interstitial so later pages or the exit
        // button can show one.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // AppState.quizJson holds the raw JSON text. When it is null, entries stays empty.
        AppState.quizJson =loadQuizJson();
        // A new list on each onCreate keeps questions from an earlier run out of the pager.
        AppState.entries =new ArrayList<Record>();
        // A new quiz starts with no universe chosen; a recreated one keeps its answer.
        if(savedInstanceState==null)
            heroType = -1;
        if(AppState.quizJson!=null)
        {
            try {

                // Expected shape:
                // {"quiz":[{"question":"...","answer":[...]},...],"superheros":{"marvel":[...],"DC":[...]}}.
                // A missing key or a wrong type throws JSONException.
                JSONObject root=new JSONObject(AppState.quizJson);

                //getting questions
                JSONArray quizArray=root.getJSONArray("quiz");
                for(int i=0;i<quizArray.length();i++)
                {
                    Record record=new Record();
                    JSONObject question=quizArray.getJSONObject(i);

                    record.name=question.getString("question");

                    JSONArray answerArray=question.getJSONArray("answer");
                    for(int j=0;j<answerArray.length();j++)
                    {
                        record.items.add(answerArray.getString(j));

                    }
                    // Questions are added one at a time, so a failure part way through keeps the
                    // ones parsed so far.
                    AppState.entries.add(record);
                }

                //getting super heroes
                JSONObject heros = root.getJSONObject("superheros");
                JSONArray marvelHeros=heros.getJSONArray("marvel");
                // names receives the Marvel list and tags the DC list; heroType decides which of
                // them AnswerActivity gets.
                AppState.names =new ArrayList<>();
                for(int i=0;i<marvelHeros.length();i++)
                {
                    AppState.names.add(marvelHeros.getString(i));
                }

                JSONArray DCHeros=heros.getJSONArray("DC");
                AppState.tags =new ArrayList<>();
                for(int i=0;i<DCHeros.length();i++)
                {
                    AppState.tags.add(DCHeros.getString(i));
                }

            } catch (JSONException e) {
                // Parsing stops at the first JSON error. Questions already added stay, and names
                // or tags that were not reached keep their old values.
                e.printStackTrace();
            }
        }

        // Runs after parsing so that the pager's page count matches the loaded questions.
        setupPager();
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before the activity is destroyed.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
