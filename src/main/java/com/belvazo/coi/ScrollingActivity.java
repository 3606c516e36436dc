/*
 * Shows the Preamble of the Indian Constitution as HTML in a TextView, in English or Hindi. The
 * language and title come from intent extras, or from the last path segment of a "constitution"
 * scheme VIEW link. The language then sets the displayed text, the share title, and the
 * open=preamble.<language> parameter in shared links. Back and Up go to MainActivity when the
 * screen was reached by a link, carrying the chosen language.
 */
package com.belvazo.coi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class ScrollingActivity extends AppCompatActivity {
    private TextView textView;
    private String title = "Preamble";
    private String language = "en";
    private String deepFlag = "true";
    private String fromDeepActivity = "true";
    private Intent intent;

    /**
     * Depends only on language, not on the title field, so the share title is always the Preamble
     * heading.
     */
    private String getFullTitle(){
        String fullTitle;
        if(language.equals("en"))
            fullTitle = "PREAMBLE" +" - Indian Constitution";
        else
            fullTitle = "उद्देशिका" + " - भारत का संविधान";
        return fullTitle;
    }

    @Override
    public void onBackPressed(){
        // MainActivity receives the current language, so a Hindi link returns to a Hindi home
        // screen.
        if(deepFlag.equals("true") || fromDeepActivity.equals("true")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("lang", language);
            startActivity(intent);
            finish();        //this kill current activity
        } else{
            super.onBackPressed();
        }
        //pull_in_left is current animation and push_out_right is previous animation
        overridePendingTransition(R.anim.pull_in_left,R.anim.push_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        intent = getIntent();
        // All four values are read from extras; missing extras come back as null from
        // getStringExtra.
        if (intent.getExtras() != null && intent.getExtras().containsKey("isDeep")) {
            title = intent.getStringExtra("title");
            language = intent.getStringExtra("lang");
            deepFlag = intent.getStringExtra("isDeep");
            fromDeepActivity = intent.getStringExtra("fromDeepAct");
        }
        // This is not an else branch, so it also runs after the extras path whenever isDeep is
        // "true". A VIEW link can therefore override the language taken from extras.
        if (deepFlag.equals("true")) {
            if(getIntent().getAction().equals("android.intent.action.VIEW") && getIntent().getScheme().equals("constitution")) {
                Uri appLinkData = Uri.parse(String.valueOf(intent.getData()));
                String appLinkAsString = String.valueOf(intent.getData());
                if (appLinkData == null) {
                    ScrollingActivity.this.finish();
                }
                // Backslashes become slashes so that both separators count. The text after the
                // last slash becomes the language.
                String urlData = appLinkAsString.replace('\\', '/');
                int slashIndex = urlData.lastIndexOf("/");
                // With no slash at all, the whole link string is used as the language.
                if (slashIndex == -1) {
                    slashIndex = 0;
                } else {
                    slashIndex += 1; //Next index of slash
                }
                // The substring runs to the end, so query text stays attached. A link ending in
                // /hindi gives "hi", but one ending in /hi?x=1 gives "hi?x=1", which falls back to
                // English.
                language = urlData.substring(slashIndex, urlData.length());
                // Only "hi" and "hindi" select Hindi and the Hindi title; everything else is
                // normalised to "en" and keeps the current title.
                if (language.equals("hi") || language.equals("hindi")) {
                    language = "hi";
                    title = "उद्देशिका";
                } else {
                    language = "en";
                }
            }
        }
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textView = (TextView) findViewById(R.id.fullText);
        // Only "en" shows the English text; any other value gets the Hindi text.
        if (language.equals("en"))
            textView.setText(Html.fromHtml("<br/>" +
                    "<b>WE, THE PEOPLE OF INDIA,</b> having solemnly resolved to constitute India into a <b>SOVEREIGN <i>SOCIALIST SECULAR</i> DEMOCRATIC REPUBLIC</b><i>[1]</i> and to secure to all its citizens:<br/><br/>" +
                    "<b>JUSTICE</b>, Social, Economic and Political;<br/><br/>" +
                    "<b>LIBERTY</b> of thought, expression, belief, faith and worship;<br/><br/>" +
                    "<b>EQUALITY</b> of status and of opportunity;<br/><br/>" +
                    "and to promote among them all<br/><br/>" +
                    "<b>FRATERNITY</b> assuring the dignity of the individual and the unity <i>and integrity</i> of the Nation<i>[2]</i>;<br/><br/>" +
                    "<b>IN OUR CONSTITUENT ASSEMBLY</b> this twenty-sixth day of November, 1949, do <b>HEREBY ADOPT, ENACT AND GIVE TO OURSELVES THIS CONSTITUTION</b>.<br/><br/>" +
                    "--------------<br/><br/>" +
                    "<i>[1] Subs. by the Constitution (Forty-Second Amendment) Act, 1976, s. 2, for \u201CSOVEREIGN DEMOCRATIC REPUBLIC\u201D (w.e.f. 3-1-1977).<br/><br/>" +
                    "[2] Subs. by s. 2., ibid., for \u201Cunity of the Nation\u201D (w.e.f. 3-1-1977).</i><br/><br/>"));
        else {
            textView.setText(
                    Html.fromHtml(
                            "<br/>" +
                                    "हम, भारत के लोग, भारत को एक संपूर्ण प्रभुत्वसंपन्न समाजवादी पंथनिरपेक्ष लोकतंत्रात्मक गणराज्य[1] बनाने के लिए, तथा उसके समस्त नागरिकों को:" +
                                    "<br/><br/>" +
                                    "सामाजिक, आर्थिक और राजनैतिक न्याय," +
                                    "<br/><br/>" +
                                    "विचार, अभिव्यक्ति, विश्वास, धर्म और उपासना की स्वतंत्रता," +
                                    "<br/><br/>" +
                                    "प्रतिष्ठा और अवसर की समता, प्राप्त कराने के लिए," +
                                    "<br/><br/>" +
                                    "तथा उन सबमें," +
                                    "<br/><br/>" +
                                    "व्यक्ति की गरिमा और राष्ट्र की एकता और अखंडता[2] सुनिश्चित कराने वाली, बंधुता बढ़ाने के लिए," +
                                    "<br/><br/>" +
                                    "दृढ़ संकल्प होकर अपनी संविधानसभा में आज तारीख 26 नवम्बर 1949 ईस्वी (मिति माघशीर्ष शुक्ल सप्तमी, संवत दो हजार छह विक्रमी) को एतद् द्वारा इस संविधान को अंगीकृत, अधिनियमित और आत्मार्पित करते हैं।" +
                                    "<br/><br/>" +
                                    "---------" +
                                    "<br/><br/>" +
                                    "<i>[1] संविधान (बयालीसवां संशोधन) अधिनियम, 1976 की धारा-2 द्वारा (3-1-1977 से) संपूर्ण प्रभु\u094Dत्व लोकतंत्रात्मक गणराज्य के स्थान पर प्रतिस्थापित" +
                                    "<br/>" +
                                    "[2] संविधान (बयालीसवां संशोधन) अधिनियम, 1976 की धारा-2 द्वारा (3-1-1977 से) \"राष्ट्र की एकता\" के स्थान पर प्रतिस्थापित.                            " +
                                    "</i>" +
                                    "<br/><br/>"
                    )
            );
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This screen uses its own menu, whose share item id is deepShare rather than
        // artDeepShare.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            eventConsumed = true;
        } else if(id == R.id.deepShare){
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The link ends in open=preamble.en or open=preamble.hi, which matches the language
            // this screen parses.
            share.putExtra(Intent.EXTRA_TEXT, getFullTitle()+"\nhttp://api.coi-app.example/constitution?open=preamble."+ language);
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, "Share Using"));
            eventConsumed = true;
        }
        return eventConsumed;
    }
}
