/*
 * Looks up a drawable by the name passed in the "img" extra and shows it in a full-screen window
 * with no title bar.
 */
package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows the guide's image named by the extra "img" (such as img2) filling the screen. The back
 * key returns to the guide.
 */
public class GuideFull extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView; called after it, Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.guide_full);
		
		Bundle extras = getIntent().getExtras();
		String name = extras.getString("img");
		
		ImageView img = (ImageView)findViewById(R.id.imageView1);
		// getIdentifier gives 0 for a name it cannot find, and getDrawable(0) then throws
		// Resources.NotFoundException.
		Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/" + name, null, getPackageName()));
		img.setImageDrawable(res);
	}
}
