/*
 * Main screen: hosts a ConverterFragment beside a navigation drawer that lists temperature scales,
 * and routes the menu, settings and history actions. The selected scale is kept as an index,
 * mCurrentSelectedPosition, which must follow the order of Temperature.Scale, because titles index
 * Scale.values() with it and history restores set it from an enum ordinal. onCreate builds the
 * views and the fragment, and onPostCreate syncs the drawer toggle and reapplies the selection.
 * onStart restores history, and onPause persists it after showing an interstitial ad.
 */
package net.zalralio.temperature.views;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;

import net.zalralio.temperature.model.Conversion;
import net.zalralio.temperature.model.History;
import net.zalralio.temperature.model.Temperature;
import net.zalralio.temperature.views.ad.AdBuilder;
import net.zalralio.temperature.views.util.ConverterPreferences;
import net.zalralio.temperature.views.util.DialogBuilder;
import net.zalralio.temperaturelite.R;

/**
 * Clase principal de la aplicacion.
 * 
 */
public class ConverterActivity extends Activity {

	/**
	 * Created once in onCreate and shown on every onPause.
	 */
	private InterstitialAd interstitial;
	
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position"; //$NON-NLS-1$
	
	private ConverterFragment converterFragment;
	
	/**
	 * Static and public, so the value outlives this instance within the process; it is also
	 * written to the saved state bundle and read back in onCreate.
	 */
	public static int mCurrentSelectedPosition = 0;
	
	private ListView mDrawerListView;
	
	/**
	 * Static so that mustShownThisMenuItem can query the drawer without an instance; they point at
	 * the views of the most recently created activity until it is destroyed.
	 */
	private static LinearLayout mDrawerFrame;
	private static DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Opens the preferences screen first when the stored preferences are incomplete; this
		// activity still goes on to build its views.
		checkPreferences();
		
		createGui();

		interstitial = AdBuilder.createAdInterstitial(this);
		
		// createGui has already run with the old static position; the restored value is applied in
		// onPostCreate through selectItem.
		if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
		
		showConverterFragment();
	}
	
	/**
	 * Fuerza a mostrar el menu overflow.
	 */
	private void setAsOverflowMenu() {
		// Reflection clears the private sHasPermanentMenuKey flag so the action bar shows its
		// overflow menu even on devices with a hardware menu key; any failure, such as the field
		// being absent, only prints a stack trace.
		try {
		    ViewConfiguration config = ViewConfiguration.get(this);
		    Field menuKeyField = ViewConfiguration.class.getDeclaredField(
		    		"sHasPermanentMenuKey"); //$NON-NLS-1$
		    
		    if(menuKeyField != null) {
		        menuKeyField.setAccessible(true);
		        menuKeyField.setBoolean(config, false);
		    }
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	}
	
	
	/**
     * Metodo que permite crear la interfaz de navegacion.
     * 
     */
	private void createGui() {
		setContentView(R.layout.app_converter_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerFrame = (LinearLayout) findViewById(R.id.drawer_frame);
        
        mDrawerListView = (ListView) findViewById(R.id.app_navigation_list);
		mDrawerListView.setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	                selectItem(position);
	            }
	        }
	    );
		
		
		// Drawer rows come from app_scale_options; a row's position is later used as an index into
		// Temperature.Scale.values().
		String[] scales = getResources().getStringArray(R.array.app_scale_options);
		mDrawerListView.setAdapter(
			new ArrayAdapter<String>(
				getActionBar().getThemedContext(),
	            R.layout.app_navigation_menu_item,
	            R.id.navigationText,
	            scales)
	    );
        
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(R.string.app_name);
        
        // Opening or closing the drawer invalidates the options menu so that it is rebuilt for the
        // new drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.drawable.apptheme_ic_navigation_drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
            
        };
        
        ImageView settings = (ImageView) findViewById(R.id.appActionSettings);
		settings.setOnClickListener(new View.OnClickListener() {
  		  
			@Override
			public void onClick(View v) {
				// Both action buttons close the drawer before opening their screen.
				mDrawerLayout.closeDrawer(mDrawerFrame);
				DialogBuilder.showPreferensesDialog(ConverterActivity.this);
			}
		});

        ImageView history = (ImageView) findViewById(R.id.appActionHistory);
		history.setOnClickListener(new View.OnClickListener() {
  		  
			@Override
			public void onClick(View v) {
				mDrawerLayout.closeDrawer(mDrawerFrame);
				showHistory();
			}
		});
		
		
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Marks the current static position; onPostCreate later calls selectItem, which checks the
        // row again with any restored value.
        mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
        
        setAsOverflowMenu();
	}
	
	private void saveHistory() {
		History.persistHistory();
	}
	
	private void restoreHistory() {
        History.restoreHistory();
	}
	
	protected void showHistory() {
		Intent serverIntent = new Intent(this, ConverterHistory.class);
		// The request code is matched in onActivityResult, which only acts when the result code
		// equals it.
		startActivityForResult(serverIntent, ConverterHistory.RESULT_CODE);
	}
	
	/**
     * Metodo ejecuta al seleccionar un item del navigation Drawer.
     * 
     */
    private void selectItem(int position) {
        // Also called from onPostCreate with the current index, so the title and any
        // auto-conversion are applied on every start, not only on a click.
        mCurrentSelectedPosition = position;
        
        if (mDrawerListView != null) {
            mDrawerListView.setItemChecked(position, true);
        }
        
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mDrawerFrame);
        }
        
        setCurrentSelectedTitle();
      
        if (ConverterApplication.isAutoConvertEnable()) {
            autoConvert();
        }
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The history screen must answer with its RESULT_CODE, the same value as the request
		// code, and a non-null Intent holding the chosen Conversion under ITEM_SELECTED.
		if (resultCode  == requestCode) {
			// Restaura la conversion elegida en el historico
            Bundle extras = data.getExtras();
            if (extras != null) {
				Conversion conversion = (Conversion) extras.getSerializable(
						ConverterHistory.ITEM_SELECTED);
				
				restoreAndConvert(conversion);
		    }
		}
	}
    
    /**
     * Metodo que permite convertir automaticamente un escalar con las preferencias almacenadas.
     * 
     */
    private void autoConvert() {
        if (converterFragment != null) {
        	// Skipped while no fragment exists; the fragment does the conversion and the storing.
        	converterFragment.convertAndStore();
        }
    }
	
	/**
	 * Metodo que carga los datos de un escalar seleccionado desde el historico.
	 * 
	 * @param c
	 * 			elemento del historico
	 */
	private void restoreAndConvert(Conversion c) {
		if (converterFragment != null) {
			// The scale's enum ordinal becomes the drawer index, which is why the drawer order
			// must match Temperature.Scale; the checked drawer row is not updated here.
			mCurrentSelectedPosition = c.getScale().ordinal();
			converterFragment.restore(c);
			setCurrentSelectedTitle();
		}
	}
    
    /**
     * Permite establecer el titulo de la escala seleccionado.
     * 
     */
    private void setCurrentSelectedTitle() {
        // Looks the view up on each call and does nothing if the layout lacks it; e.g. index 1
        // shows the label, then ": ", then the name of Scale.values()[1].
        TextView tv = (TextView) findViewById(R.id.textScaleSelected);
        if (tv != null) {
        	tv.setText(getString(R.string.app_scale_from) + ": " +  //$NON-NLS-1$
        			Temperature.Scale.values()[mCurrentSelectedPosition].name());        
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    private void checkPreferences() {
    	if (!ConverterApplication.isPreferencesCompleted()) {
    		showPreferensesDialog();
    	} 
    }
    
	public void showPreferensesDialog() {
		  Intent serverIntent = new Intent(this, ConverterPreferences.class);
		  startActivity(serverIntent);
	}
	
	public void showPreferensesLanguangeDialog() {
		Intent serverIntent = new Intent(this, ConverterPreferences.class);
		// Opens the same preferences screen as showPreferensesDialog, but through
		// startActivityForResult with Activity.RESULT_OK as the request code.
		startActivityForResult(serverIntent, Activity.RESULT_OK);
	}
    
	/**
	 * Muestra la vista fragment de la conversion.
	 * 
	 */
	private void showConverterFragment() {
        // Selecciona aplicando el fragment.
		FragmentManager fragmentManager = getFragmentManager();
		// The field holds the new fragment as soon as it is created, while commit() schedules the
		// replacement to run asynchronously.
		converterFragment = ConverterFragment.newInstance(this);
        fragmentManager.beginTransaction().replace(
        		R.id.app_navigation_container, converterFragment).commit();
        
        mDrawerLayout.closeDrawer(mDrawerFrame);
    }
	
	/**
	 * Permite establecer si el item de menu seleccionado debe ser mostrado.
	 * 
	 */
	public static boolean mustShownThisMenuItem() {
	    // Returns false when no activity has created the drawer yet.
	    return mDrawerLayout != null ? mDrawerLayout.isDrawerOpen(mDrawerFrame) : false;
	}
	
	@Override
    public void onBackPressed() {
	    // When the exit dialog preference is on, back shows the dialog instead of leaving; the
	    // Exit menu item follows the same rule.
	    if (ConverterApplication.isShowExitDialogEnabled()) {
	        DialogBuilder.showExitDialog(this);
	    } else {
	        super.onBackPressed();
	    }
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.app_menu, menu);
	
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean retorno = true;
	    
	    // The drawer toggle handles taps on the home icon first; only unhandled items reach the
	    // switch, and unknown ids fall through to the superclass result.
	    if (!mDrawerToggle.onOptionsItemSelected(item)) {
    		switch (item.getItemId()) {
    	    case R.id.action_settings:
    	    	showPreferensesDialog();
    	    	break;
    	    case R.id.action_share:
     	    	DialogBuilder.showSharedThisDialog(this);
     	    	break;
            case R.id.action_show_changes:
                DialogBuilder.showLatestChangesDialog(this);
                break;
    	    case R.id.action_send_email:
     	    	 DialogBuilder.openEmailApp(this);
     	    	 break;
     		case R.id.action_show_top:
     	    	 DialogBuilder.showLeadBoltWall(this);
     	    	 break;
    	    case R.id.action_show_about:
    	    	 DialogBuilder.showAboutAppDialog(this);
    	    	 break;
    	    case R.id.action_exit:
    	        if (ConverterApplication.isShowExitDialogEnabled()) {
    	            DialogBuilder.showExitDialog(this);
    	        } else {
    	            finish();
    	        }
    	    	break;
    	    default:
                retorno = super.onOptionsItemSelected(item);
    	    }
	    }
	    
	    return retorno;
	}
	
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // syncState runs after onCreate's state restore so that the drawer indicator matches
        // whether the drawer is open.
        mDrawerToggle.syncState();
        checkLastestChanges();
        // Reapplies the saved or static selection now that the views and the fragment exist, which
        // may trigger an auto-conversion.
        selectItem(mCurrentSelectedPosition);
    }
	
	/**
     * Permite verificar si se debe mostrar o no las ultimas actualizaciones realizadas en
     * la aplicacion.
     * 
     */
	private void checkLastestChanges() {
	    if (ConverterApplication.mustShowLatestChangesDialog()) {
	        DialogBuilder.showLatestChangesDialog(this);
	    }
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	    mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onPause() {	
		// Runs on every pause, including when another activity such as history or preferences
		// comes to the front.
		AdBuilder.displayInterstitial(interstitial);
		
		// History is persisted on each pause and restored in onStart, so it is reloaded whenever
		// the activity becomes visible again.
		saveHistory();
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Lets go of the drawer's views, unless a newer activity has put its own in their place.
		if (mDrawerLayout == findViewById(R.id.drawer_layout)) {
			mDrawerLayout = null;
			mDrawerFrame = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
        // Sends one screen-view hit per start; the tracker must already exist, which
        // ConverterApplication ensures in its onCreate.
        Tracker t = ConverterApplication.getTracker();
        t.send(new HitBuilders.AppViewBuilder().build());

		restoreHistory();
	}
}
