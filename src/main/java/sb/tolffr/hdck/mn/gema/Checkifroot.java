/*
 * Shows the rooted/not-rooted question under a banner ad, then starts Hacking with the app name it
 * was given. Both buttons share one click handler, so the answer itself is never stored or passed
 * on.
 */
package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Asks whether the device is rooted. Either answer starts Hacking for the app named by the extra
 * "name".
 */
public class Checkifroot extends Activity implements View.OnClickListener{
	
	public String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.checkifroot);
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			    .build();
		mAdView.loadAd(adRequest);
		
		Button rooted = (Button)findViewById(R.id.rooted);
		rooted.setOnClickListener(this);
		
		Button notrooted = (Button)findViewById(R.id.notrooted);
		notrooted.setOnClickListener(this);
		
		Bundle extras = getIntent().getExtras();
		// getExtras() gives null when the intent carries no extras, and then this line throws. A
		// missing "name" alone just leaves name null, and that null is passed on as it is.
		name = extras.getString("name");
    }
    
	@Override
	public void onClick(View v) {
		Intent next = new Intent(Checkifroot.this, Hacking.class);
    	next.putExtra("name", name);
    	
		startActivity(next);
	}
	
}
