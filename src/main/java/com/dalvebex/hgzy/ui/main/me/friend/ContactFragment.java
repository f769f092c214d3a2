/*
 * Lists the phone's contacts grouped by initial, marks those already in the local friend table,
 * and lets the others be invited. onInitView wraps the content in a LoadingLayout and wires
 * ContactAdapter's invite clicks to inviteContact. onLoadData reuses the list held by the
 * application object; otherwise LoadAsyncTask runs readContacts and caches only a non-null result.
 * showContacts then fills the adapter and shows either the list or the empty view. Because the
 * cached list and the adapter share the same model objects, an invite marked by inviteContact is
 * still shown when the screen is reopened.
 */
package com.dalvebex.hgzy.ui.main.me.friend;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dalvebex.hgzy.R;
import com.dalvebex.hgzy.db.TableFactory;
import com.dalvebex.hgzy.db.friend.FriendModel;
import com.dalvebex.hgzy.network.getModel.IModelBinding;
import com.dalvebex.hgzy.network.http.UIListener;
import com.dalvebex.hgzy.network.http.team.TeamApiClient;
import com.dalvebex.hgzy.ui.base.AnimationFragment;
import com.dalvebex.hgzy.ui.main.DefaultTitleBarFragment;
import com.dalvebex.hgzy.ui.main.me.friend.adapter.ContactAdapter;
import com.dalvebex.hgzy.utils.Cn2Spell;
import com.dalvebex.hgzy.utils.LoadAsyncTask;
import com.dalvebex.hgzy.utils.ToastUtil;
import com.dalvebex.hgzy.views.loading.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 手机通讯录：按首字母分组列出联系人，已是好友的标“已添加”，其他的可以邀请（user/invite）。
 * 读出的列表存在 SLApplication 里，再次打开不用重读。
 */
public class ContactFragment extends AnimationFragment {

    private ContactAdapter contactAdapter;
    private LoadingLayout loadingLayout;
    /**
     * The same list instance that is stored on the application, so flag changes on its models
     * outlive this fragment.
     */
    private List<ContactAdapter.ViewTypeModel> contactModels;

    @Override
    public int onCreateLayout() {
        return R.layout.fragment_me_contact_layout;
    }

    @Override
    public void onInitView(View rootview) {
        replaceFragment(R.id.fl_me_contact_title, DefaultTitleBarFragment.newInstance(new DefaultTitleBarFragment.Builder()
                .setLeftItemLeftImageRes(R.drawable.icon_back_black)
                .setTitleRes(R.string.me_contact_text)));
        loadingLayout = LoadingLayout.wrap(findViewById(R.id.ll_content));
        // The loading state stays visible until showContacts runs, either right away from the
        // cache or after the background read.
        loadingLayout.showLoading();
        ListView contactLV = (ListView) findViewById(R.id.lv_contact);
        contactAdapter = new ContactAdapter(getActivity());
        contactLV.setAdapter(contactAdapter);
        contactAdapter.setOnInviteClickListener(new ContactAdapter.OnInviteClickListener() {
            @Override
            public void onInviteClick(ContactAdapter.ViewTypeModel model) {
                inviteContact(model);
            }
        });
    }

    @Override
    protected void onLoadData() {
        // A null here means the contacts were never read, or the last read failed, because
        // onLoaded never caches a failed read.
        contactModels = getApplication().getContactModels();
        if (contactModels != null) {
            showContacts();
            return;
        }
        LoadAsyncTask<ContactAdapter.ViewTypeModel> loadAsyncTask = new LoadAsyncTask<>(new LoadAsyncTask.OnLoadListener() {
            @Override
            public void onLoading() {
                // readContacts returns null when reading contacts throws a SecurityException, for
                // example when the contacts permission is missing.
                contactModels = readContacts();
            }

            @Override
            public void onLoaded() {
                if (contactModels != null) {
                    // Only a successful read is cached; after a failure an empty list is shown and
                    // the next open tries again.
                    getApplication().setContactModels(contactModels);
                } else {
                    contactModels = new ArrayList<ContactAdapter.ViewTypeModel>();
                }
                showContacts();
            }
        });
        loadAsyncTask.execute("");
    }

    private void showContacts() {
        // Clearing first keeps repeated calls from appending the same rows twice.
        contactAdapter.clearModel();
        contactAdapter.addModels(contactModels);
        contactAdapter.notifyDataSetChanged();
        // The count includes title rows, but readContacts adds a title only in front of a contact,
        // so zero still means no contacts.
        if (contactAdapter.getCount() == 0) {
            loadingLayout.showEmptyView();
        } else {
            loadingLayout.hideLoading();
        }
    }

    /**
     * 读通讯录（每个号码一次），按名字首字母排序，每个字母前加一个标题行
     */
    private List<ContactAdapter.ViewTypeModel> readContacts() {
        // Phones of existing friends, used to flag matching contacts; the match is exact string
        // equality against the stored value, which is not stripped to digits.
        Set<String> friendPhones = new HashSet<String>();
        List<FriendModel> friends = TableFactory.getInstance().getFriendTable(getActivity()).queryByAll();
        if (friends != null) {
            for (FriendModel friend : friends) {
                if (friend.getUserPhone() != null) {
                    friendPhones.add(friend.getUserPhone());
                }
            }
        }
        List<ContactAdapter.ViewTypeModel> contacts = new ArrayList<ContactAdapter.ViewTypeModel>();
        Set<String> phones = new HashSet<String>();
        Cursor cursor = null;
        try {
            // Column indexes 0 and 1 below follow this projection's order: name, then number.
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Strips everything but digits, so "(010) 1234-5678" becomes "01012345678"; a null
                // number becomes "" and is skipped.
                String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", "");
                // Set.add returns false for a number already seen, so a number in several rows is
                // listed once, under the first name found.
                if (phone.length() == 0 || !phones.add(phone)) {
                    continue;
                }
                if (TextUtils.isEmpty(name)) {
                    // A contact without a name is shown under its number.
                    name = phone;
                }
                String spell = Cn2Spell.converterToFirst1(name);
                // Group key is the first character of the spelled name when it is a letter,
                // otherwise "#".
                String letter = spell.length() > 0 && Character.isLetter(spell.charAt(0)) ? spell.substring(0, 1) : "#";
                contacts.add(new ContactAdapter.ViewTypeModel(ContactAdapter.ViewType.Contact, letter, name, phone,
                        friendPhones.contains(phone)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on the early return from the catch as well, so the cursor is closed on every
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Sorts by group key, then by spelled name; String.compareTo orders by character code, so
        // "#" (0x23) comes before every letter.
        Collections.sort(contacts, new Comparator<ContactAdapter.ViewTypeModel>() {
            @Override
            public int compare(ContactAdapter.ViewTypeModel lhs, ContactAdapter.ViewTypeModel rhs) {
                int result = lhs.getTitleLetter().compareTo(rhs.getTitleLetter());
                return result != 0 ? result : Cn2Spell.converterToFirst1(lhs.getName()).compareTo(Cn2Spell.converterToFirst1(rhs.getName()));
            }
        });
        // Adds a title row whenever the key changes; letter starts as null so the first contact
        // always gets one. For sorted keys A, A, B this gives Title A, A, A, Title B, B.
        List<ContactAdapter.ViewTypeModel> models = new ArrayList<ContactAdapter.ViewTypeModel>();
        String letter = null;
        for (ContactAdapter.ViewTypeModel contact : contacts) {
            if (!contact.getTitleLetter().equals(letter)) {
                letter = contact.getTitleLetter();
                models.add(new ContactAdapter.ViewTypeModel(ContactAdapter.ViewType.Title, letter));
            }
            models.add(contact);
        }
        // No contacts gives an empty list, not null, so the result is cached and later shows the
        // empty view.
        return models;
    }

    private void inviteContact(final ContactAdapter.ViewTypeModel model) {
        ArrayList<String> phoneList = new ArrayList<String>();
        // The invite call takes a list, but this screen always sends exactly one phone.
        phoneList.add(model.getPhone());
        TeamApiClient.getInstance().invite(getActivity(), "", phoneList, new UIListener() {
            @Override
            public void callBack(IModelBinding<?, ?> modelBinding, boolean isSuccess) {
                if (isSuccess) {
                    // Mutates the shared model, so the cached list remembers the invite; the
                    // refresh redraws its button as invited and disabled.
                    model.setInvited(true);
                    contactAdapter.notifyDataSetChanged();
                } else if (modelBinding != null && modelBinding.getDisplayData() != null) {
                    ToastUtil.show(getActivity(), modelBinding.getDisplayData().toString());
                }
            }
        });
    }
}
