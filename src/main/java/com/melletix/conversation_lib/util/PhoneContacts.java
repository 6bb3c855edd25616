package com.melletix.conversation_lib.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The phone book, read (READ_CONTACTS must be granted) and handed to the server, which then lists
 * its numbers without an account for inviting and recommends the users among them.
 */
public class PhoneContacts {

    /**
     * The phone book as the JSON list of {"name", "phone"} that syncContacts takes; null when
     * there is no phone book to read.
     */
    public static String read(Context context) {
        List<Map<String, String>> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            Map<String, String> contact = new HashMap<>();
            contact.put("name", cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
            contact.put("phone", cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            contacts.add(contact);
        }
        cursor.close();
        return GsonUtils.toJson(contacts, false);
    }

    /**
     * Runs then on the main thread once the server has answered, whatever it answered; at once
     * when there is no phone book to read.
     */
    public static void sync(Context context, final Runnable then) {
        String contacts = read(context);
        if (contacts == null) {
            then.run();
            return;
        }
        RetrofitHelper.getApi().syncContacts(contacts).enqueue(new Callback<TestResult>() {
            @Override
            public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                then.run();
            }

            @Override
            public void onFailure(Call<TestResult> call, Throwable t) {
                then.run();
            }
        });
    }
}
