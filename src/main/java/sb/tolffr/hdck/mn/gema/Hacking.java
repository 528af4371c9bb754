package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Hacking extends Activity {
    
	public String name;    
	private ProgressDialog mProgressDlg,mDownloadDlg;
	InterstitialAd mInterstitialAd;
	Thread pBarThread;
	
	static boolean active = false;
	private int progress=0;
	private int pBarMax = 40000;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.hacking);
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			    .build();
		mAdView.loadAd(adRequest);
		
		// Hex-decode the two candidate ad unit ids.
		String code = 
				new StringBuilder("636"+
				"12d6170702d707"+
				"5622d3734343735"+
				"3038343035353131"+
				"3939362f3637323234383632363"+
				"7").toString();
		StringBuilder output = new StringBuilder("");

		for(int i =0;i < code.toString().length();i+=2)
		{
			String str = code.toString().substring(i, i+2);
			output.append((char)Integer.parseInt(str, 16));
		}
		
		String codeAlt = 
				new StringBuilder("63612d6170702d"+
						"7075622d333934303235363"+
						"0393939343235343"
						+ "42f3130333331373337313"
						+ "2").toString();
		StringBuilder outputAlt = new StringBuilder("");

		for(int i =0;i < codeAlt.length();i+=2)
		{
			String str = codeAlt.toString().substring(i, i+2);
			outputAlt.append((char)Integer.parseInt(str, 16));
		}
		
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		if (outputAlt.toString().equals(getString(R.string.interstitial_admob)))
		{
		mInterstitialAd.setAdUnitId(outputAlt.toString());
		}
		else
		{
	mInterstitialAd.setAdUnitId(output.toString());
		}
		
		mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	          requestNewInterstitial();
	          
	    	    mProgressDlg.show();
	        }
	      });
		
		
	    requestNewInterstitial();
		
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");
		
		TextView txt = (TextView) findViewById(R.id.textView1);
		txt.setText("Please wait while patching " + name + " !");
		
		
		 mDownloadDlg = new ProgressDialog(Hacking.this);
		 mDownloadDlg.setMessage("Your download will start shortly, if it doesn't start please wait a moment then try again ...");
		 mDownloadDlg.setCancelable(false);
		 
		    mProgressDlg = new ProgressDialog(Hacking.this);
		
		    mProgressDlg.setMessage("The hack for " + name + " is ready ! to download it please support us by giving a 5 stars rating ...\n\n note: rating isn't necessary");
		    mProgressDlg.setCancelable(false);
		    mProgressDlg.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now !", new DialogInterface.OnClickListener() {

		        @Override
		        public void onClick(DialogInterface dialog, int which) {

		        	String url = "https://play.google.com/store/apps/details?id="
		                    + getApplicationContext().getPackageName();

		            Intent i = new Intent(Intent.ACTION_VIEW);

		            i.setData(Uri.parse(url));
		            startActivity(i);
		        	
		        	mDownloadDlg.show();
		        }
		    });
		 
		 final ProgressBar pBar = (ProgressBar) findViewById(R.id.progressBar1);
		 pBar.setMax(pBarMax);
		 
		    pBarThread = new Thread() {
		        @Override
		        public void run() {

		            try {
		                while(progress <= pBarMax) {
		                    pBar.setProgress(progress);
		                    sleep(1);
		                    progress++;
		                }
		                runOnUiThread(new Runnable(){
			    	    	@Override
			    	    	public void run() {
			    	    		if (active)
			    	    		{
			    	    			if (mInterstitialAd.isLoaded()) {
			    	                    mInterstitialAd.show();
			    	                } else {
					    	    mProgressDlg.show();
			    	                }
			    	    		}
			    	    	}});
		            } catch (InterruptedException ie) {
		                //user interrupted
		            }
		        }
		    };
		    pBarThread.start();
    }

        
        @Override
		  public void onStart() {
		    super.onStart();
		      active = true;
		      if (progress > pBarMax && !mProgressDlg.isShowing() && !mDownloadDlg.isShowing())
		      {
		    	  mProgressDlg.show();
		      }
		  }
       
        @Override
		  public void onStop() {
		      super.onStop();
		          active = false;
		  }
       
        @Override
		  public void onDestroy() {
		      super.onDestroy();
		          active = false;
		          pBarThread.interrupt();
		  }
        
        private void requestNewInterstitial() {
    	    AdRequest adRequest = new AdRequest.Builder().build();
    	    mInterstitialAd.loadAd(adRequest);
    	  }
    	
}
