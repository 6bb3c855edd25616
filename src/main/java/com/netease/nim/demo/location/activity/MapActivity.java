/*
 * Lets the user pick a location on a Google map, or shows one it was given, and hands the chosen
 * coordinates and address to a static callback. When launched with latitude or longitude extras,
 * it only draws that point. Otherwise it asks the fused provider for one fix and reverse-geocodes
 * it on a worker thread. Then, on the main thread, it centres the map, marks the point and fetches
 * nearby places over HTTP. The nearby names fill two selectable rows, and the places map links
 * each shown name to its coordinates so a tap can move the fix; an autocomplete search result
 * replaces the fix the same way.
 */
package com.netease.nim.demo.location.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity
        extends AppCompatActivity
        implements OnMapReadyCallback {

    /**
     * Null until onMapReady; while it is null, locationSuccess draws nothing and starts no nearby
     * search.
     */
    private GoogleMap mGoogleMap;
    private SupportMapFragment mMapFragment;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * The fix that send reports. It is replaced by a fresh fix, by an autocomplete result, or by
     * pick when a row is tapped.
     */
    private Location mLastLocation;
    private Marker mCurrLocation;
    /**
     * Static so that start can set it before the activity exists. It is shared by every instance,
     * and each start call replaces the one set by an earlier call.
     */
    private static LocationProvider.Callback callback;
    private static final String GoogleMapKey = "YOUR_GOOGLE_MAPS_API_KEY";
    private static final int REQUESTCODE = 6001;
    private static final int PLACE_PICKER_REQUEST = 3;
    private static final int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private TextView mTvAddress, mTvAddress1, mTvAddress2;
    /**
     * Read from the launch intent's extras with a default of 0. When both are 0 the screen is in
     * live mode, so a point at exactly 0,0 cannot be shown.
     */
    private double shownLongitude;
    private double shownLatitude;
    private LatLng latLng;
    private TextView map_send;
    /**
     * Maps a place name to its coordinates as "lat,lng" text, for example "Town Hall" to
     * "51.5,-0.12". It is rebuilt on every locationSuccess and read by pick; a duplicate name
     * keeps the coordinates put last.
     */
    private HashMap<String, String> places = new HashMap<>();
    private LinearLayout search_view;
    /**
     * The address that send reports. It stays null until the first geocode, autocomplete result or
     * view-mode address, and send treats null as not ready yet.
     */
    private String address;
    /**
     * Holds mTvAddress1 at index 0 and mTvAddress2 at index 1, the order in which getPlace fills
     * the nearby rows.
     */
    private List<TextView> views = new ArrayList<>();


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language saved under "language", so resources load in
        // that locale before any view is created.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, SpUtil.getInstance(this).getString("language")));
    }

    public void cancel(View view) {
        finish();
    }

    /**
     * Stores the callback before launching, because the activity reads it only later, in send.
     */
    public static void start(Context context, LocationProvider.Callback callback) {
        MapActivity.callback = callback;
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    /**
     * Without a fix it finishes without calling the callback. With a fix but no address yet, it
     * shows a toast and stays open so the user can try again.
     */
    public void send(View view) {
        if (mLastLocation != null) {
            if (address == null) {
                ToastUtils.showToast(this, "please wait");
                return;
            }
            Intent intent = new Intent();
            double latitude = mLastLocation.getLatitude();
            double longitude = mLastLocation.getLongitude();
            intent.putExtra("latitude", mLastLocation.getLatitude());
            intent.putExtra("longitude", mLastLocation.getLongitude());
            intent.putExtra("address", address);
            // Zoom is read from the camera, which a fix can precede.
            if (mGoogleMap != null) {
                intent.putExtra("zoom_level", mGoogleMap.getCameraPosition().zoom);
            }
            // Embeds the same coordinates with a fixed zoom of 13 and size 200x100, independent of
            // the camera zoom read above.
            String url = "http://maps.google.cn/maps/api/staticmap?size=200x100&zoom=13&markers=color:red|label:YourPosition|" + latitude + "," + longitude + "&maptype=roadmap&sensor=false&format=jpg";
            intent.putExtra("img_url", url);
            if (callback != null) {
                // The callback takes longitude before latitude, the reverse of the extras order.
                callback.onSuccess(mLastLocation.getLongitude(), mLastLocation.getLatitude(), address);
            }
        }
        finish();
    }

    private void loadPlacePicker() {

        // Places must be initialized before the autocomplete intent is built, and the check keeps
        // it from being initialized twice.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), GoogleMapKey);
        }

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);

        // Initialize a new intent
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this);

        // Start the autocomplete intent with a unique request code.
        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layout_ac);
        // The layout must contain a SupportMapFragment with id map; the map itself arrives later,
        // through onMapReady.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 100000 ms is 100 s, but because setNumUpdates(1) follows, the request delivers one fix
        // and then ends, so later movement is not tracked.
        mLocationRequest.setInterval(100000);
        mLocationRequest.setNumUpdates(1);
        mTvAddress = findViewById(R.id.mTvAddress);
        map_send = findViewById(R.id.map_send);
        // Each of the three address rows puts the selection icon on itself and clears it from the
        // other two. Then, if the row has a tag, its tag becomes the address and pick moves the
        // fix there; an untagged row (cleared, or in view mode) only changes icons.
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.slection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress.setCompoundDrawables(null, null, drawable, null);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.slection);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress1.setCompoundDrawables(null, null, null, null);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.slection);
                drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress2.setCompoundDrawables(null, null, null, null);
                if (mTvAddress.getTag() != null) {
                    address = mTvAddress.getTag().toString();
                    pick(address);
                }
            }
        });
        mTvAddress1 = findViewById(R.id.mTvAddress1);
        mTvAddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.slection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress.setCompoundDrawables(null, null, null, null);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.slection);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress1.setCompoundDrawables(null, null, drawable1, null);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.slection);
                drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress2.setCompoundDrawables(null, null, null, null);
                if (mTvAddress1.getTag() != null) {
                    address = mTvAddress1.getTag().toString();
                    pick(address);
                }
            }
        });
        mTvAddress2 = findViewById(R.id.mTvAddress2);
        mTvAddress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable drawable = getResources().getDrawable(R.mipmap.slection);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress.setCompoundDrawables(null, null, null, null);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.slection);
                drawable1.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress1.setCompoundDrawables(null, null, null, null);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.slection);
                drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvAddress2.setCompoundDrawables(null, null, drawable2, null);
                if (mTvAddress2.getTag() != null) {
                    address = mTvAddress2.getTag().toString();
                    pick(address);
                }
            }
        });
        // The order matters: getPlace fills views by index, so mTvAddress1 gets the nearest result
        // and mTvAddress2 the next.
        views.add(mTvAddress1);
        views.add(mTvAddress2);
        search_view = findViewById(R.id.search_view);
        search_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPlacePicker();
            }
        });
        // Geocoding happens before locationSuccess so that the marker title and labels have the
        // address. The geocoder may ask the network, so it runs off the main thread, and the fix
        // with its address is taken on the main thread.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                final Location location = locationResult.getLastLocation();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // getAddress never throws and returns "Unknown location" on failure, so
                        // the main-thread step below always runs.
                        final String found = getAddress(MapActivity.this, location.getLatitude(), location.getLongitude());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Setting the fix and its address in the same main-thread step
                                // keeps send from pairing this fix with an older address.
                                mLastLocation = location;
                                address = found;
                                locationSuccess();
                            }
                        });
                    }
                }).start();
            }
        };


        shownLongitude = getIntent().getDoubleExtra("longitude", 0);
        shownLatitude = getIntent().getDoubleExtra("latitude", 0);
        // A nonzero latitude or longitude extra means an existing location is only being shown, so
        // no live fix is requested. onMapReady tests the same to decide the same thing.
        if (shownLatitude != 0 || shownLongitude != 0) {
            return;
        }

        // Without fine or coarse location permission, onCreate returns before requesting a fix and
        // asks for none, so the rows stay empty until a place is searched.
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() is the main looper here, so onLocationResult runs on the main thread
        // and only the geocoding is moved off it.
        mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
    }

    private LocationCallback mLocationCallback;

    /**
     * Clears old markers, centres the camera at zoom 15 and labels mTvAddress with the address. It
     * then resets the places map to hold that address and starts a nearby search from a copy of
     * the fix.
     */
    private void locationSuccess() {
        if (mGoogleMap == null) {
            return;
        }
        mGoogleMap.clear();
        latLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
        Log.i("位置", mLastLocation + "1111111");
        Log.e("aaa", "lllll:" + address);
        mTvAddress.setText(address);
        // The row's click handler reads the tag, not the text, so tagging is what makes this row
        // selectable again.
        mTvAddress.setTag(address);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.visible(true);
        markerOptions.position(latLng);
        markerOptions.title(address);
        mGoogleMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(mLastLocation.getLatitude(),
                        mLastLocation.getLongitude()), 15));
        mCurrLocation = mGoogleMap.addMarker(markerOptions);
        places.clear();
        // Clearing the two nearby rows before the search prevents taps on names from the previous
        // location, whose coordinates have just been removed from places.
        clearPlaceListData();
        // Putting this fix's own address first lets pick resolve a tap on mTvAddress, for example
        // "12 Main St" to "40.7,-74.0".
        places.put(address, mLastLocation.getLatitude() + "," + mLastLocation.getLongitude());
        getPlace(new Location(mLastLocation));
    }

    /**
     * The fix moves to the picked place, whose coordinates came with its name.
     */
    private void pick(String name) {
        // The name must be a key of places; each row tag is set from a key put into places, which
        // keeps this lookup filled. For example, "40.7,-74.0" splits into at[0]="40.7" (latitude)
        // and at[1]="-74.0" (longitude).
        String[] at = places.get(name).split(",");
        // Copying first leaves the earlier Location object unchanged and keeps its provider and
        // other fields. The marker is not redrawn, so only send sees the moved fix.
        mLastLocation = new Location(mLastLocation);
        mLastLocation.setLatitude(Double.parseDouble(at[0]));
        mLastLocation.setLongitude(Double.parseDouble(at[1]));
    }

    /**
     * Nulling the tags makes later taps on these rows change icons only, since their handlers skip
     * pick when there is no tag.
     */
    private void clearPlaceListData() {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setTag(null);
            views.get(i).setText(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for this request code are ignored; only autocomplete results change state.
        if (requestCode == PLACE_PICKER_REQUEST) {
        } else if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                LatLng latLng = place.getLatLng();
                // The address is taken before the latLng check, so a place without coordinates
                // changes the reported address but keeps the old fix.
                address = place.getAddress();
                Log.e("aaa", "addressText:" + address);
                if (latLng != null) {
                    // The provider name only labels the Location; its coordinates come from the
                    // chosen place.
                    Location location = new Location("dummyprovider");
                    location.setLatitude(latLng.latitude);
                    location.setLongitude(latLng.longitude);
                    mLastLocation = location;
                    // Redraws the marker and refreshes the nearby rows around the chosen place.
                    locationSuccess();
                }
            }
            LogUtil.i("mapactivity", String.valueOf(data));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // View mode, decided by the same test as in onCreate. It hides sending, searching and the
        // nearby rows, and draws the intent's point and address once at zoom 15. No tag is set on
        // mTvAddress, so tapping it only changes its icon.
        if (shownLatitude != 0 || shownLongitude != 0) {
            map_send.setVisibility(View.GONE);
            search_view.setVisibility(View.GONE);
            mTvAddress1.setVisibility(View.GONE);
            mTvAddress2.setVisibility(View.GONE);
            address = getIntent().getStringExtra("address");
            LatLng latLng = new LatLng(shownLatitude, shownLongitude);
            mTvAddress.setText(address);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(address);
            mGoogleMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(latLng, 15));
            mCurrLocation = mGoogleMap.addMarker(markerOptions);
        }

        try {
            // Turns on the my-location layer; without location permission the map throws
            // SecurityException, which is caught here so the rest of the map still works.
            mGoogleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse-geocodes at most one result in English and returns its first address line. Any
     * failure, such as an I/O error or an empty result list whose get(0) throws, leaves "Unknown
     * location". The call blocks, so callers keep it off the main thread.
     */
    public static String getAddress(Context ctx, double lat, double lng) {
        Geocoder geocoder = new Geocoder(ctx, Locale.ENGLISH);
        String result = "Unknown location";
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            Log.i("位置", "得到位置当前" + addressList + "'\n经度：" + addressList.get(0).getLongitude() + "\n纬度：" + addressList.get(0).getLatitude() + "\n纬度：" + "国家：" +
                    addressList.get(0).getCountryName() + "\n城市：" + addressList.get(0).getLocality() + "\n名称：" +
                    addressList.get(0).getAddressLine(1) + "\n街道：" +
                    addressList.get(0).getAddressLine(0) + "");
            // The "" prefix turns a null first address line into the text "null".
            result = "" + addressList.get(0).getAddressLine(0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // No case does any work; the REQUESTCODE case only breaks.
        switch (requestCode) {
            case REQUESTCODE:
                break;
            default:
        }
    }

    /**
     * Builds a reverse-geocode URL from the coordinates' decimal text and passes it on; the reply
     * is handled asynchronously in sendLocationAdressRequest.
     */
    private void updateWithNewLocation(Location location) {
        Log.i("GPS", "updateLocation");
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        Log.i("GPS", "updateLocationlatitude=" + latitude + "longitude=" + longitude);
        String address = String.format("http://maps.google.cn/maps/api/geocode/json?latlng=%s,%s&sensor=false&language=en_us", latitude, longitude);
        sendLocationAdressRequest(address);
    }


    private void sendLocationAdressRequest(String address) {
        MapActivity.sendOkHttpRequest(address, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("GPS", "request address form Google map failure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {
                    return;
                }
                // body().string() reads the whole reply and closes it, so the body can be read
                // only once.
                String responseData = response.body().string();
                String text = showResponse(responseData);
                mTvAddress.setText(text);
                Log.i("GPS", "responseData=" + responseData);
            }
        });
    }

    /**
     * Returns formatted_address of the last entry in results; with 3 results, for example, it
     * reads index 2. Empty results make getJSONObject(-1) throw JSONException, as malformed JSON
     * does, and both cases return "".
     */
    private String showResponse(String responseData) {
        String text = "";
        try {
            JSONObject json = new JSONObject(responseData);
            JSONArray jsonArray = json.getJSONArray("results");
            Log.i("GPS", "lenth = " + jsonArray.length());
            json = jsonArray.getJSONObject(jsonArray.length() - 1);
            text = json.getString("formatted_address");
            Log.i("GPS", "address json result = " + json.getString("formatted_address"));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i("GPS", "address json result error");

        }
        return text;
    }

    private void getPlace(Location location) {
        // The host can be changed with the places.host system property. rankby=distance orders
        // results nearest first, so the two rows show the closest places.
        String address = System.getProperty("places.host", "https://maps.googleapis.com") + "/maps/api/place/nearbysearch/json?" + "location=" + String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) + "&rankby=distance&language=bn-BD&key=" + GoogleMapKey;
        sendOkHttpRequest(address, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("GPS", "request address form Google map failure");

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response == null) {
                    return;
                }
                String responseData = response.body().string();
                // This runs on OkHttp's callback thread, which is why the places map and the label
                // updates below go through runOnUiThread.
                Log.e("GPS", "responseData=" + responseData);

                try {
                    JSONObject json = new JSONObject(responseData);
                    JSONArray jsonArray = json.getJSONArray("results");
                    final List<String> names = new ArrayList<>();
                    final List<String> locations = new ArrayList<>();
                    // names and locations stay parallel: index i in each list refers to the same
                    // result.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.optString("name").toString();
                        // Latitude and longitude stay as text so that each entry matches the
                        // "lat,lng" form pick later splits and parses.
                        String lat = jsonObject.optJSONObject("geometry").optJSONObject("location").optString("lat").toString();
                        String lng = jsonObject.optJSONObject("geometry").optJSONObject("location").optString("lng").toString();
                        Log.e("aaa", "name::" + name + "__" + lat + "_" + lng);
                        names.add(name);
                        locations.add(lat + "," + lng);
                    }
                    // Show the first two place names as selectable entries
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Every result goes into places, but only the first two label rows,
                            // one per entry in views. With fewer than two results, the leftover
                            // row stays as cleared by locationSuccess.
                            int i = 0;
                            for (String key : names) {
                                places.put(key, locations.get(i));
                                if (i < 2) {
                                    views.get(i).setTag(key);
                                    views.get(i).setText(key);
                                }
                                i++;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new client for each request. enqueue returns at once, and OkHttp calls onFailure
     * or onResponse on its own threads, not on the main thread.
     */
    public static void sendOkHttpRequest(String address, okhttp3.Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(address).build();
        okHttpClient.newCall(request).enqueue(callback);
    }

}
