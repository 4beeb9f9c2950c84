/*
 * Connects the contact screens to ContactModel. Each public request method passes its arguments
 * straight to the ContactModel method of the same name. Results come back through one callback
 * object per result kind, and that callback hands them to the view interface it belongs to. The
 * constructor checks the single view it receives against nine view interfaces and keeps a typed
 * reference for each one the view implements; the other references stay null. Every callback
 * checks its view for null, so results of a kind the view does not implement are dropped silently.
 */
package com.ralnoren.khbnew.presenter;

import android.content.Context;

import com.ralnoren.khbnew.base.BaseBean;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.model.ContactModel;
import com.ralnoren.khbnew.ui.contact_all.bean.AddInputBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactListBean2;
import com.ralnoren.khbnew.ui.contact_all.bean.ContactNumBean;
import com.ralnoren.khbnew.ui.contact_all.bean.OrganizationBean;
import com.ralnoren.khbnew.view.BaseView;
import com.ralnoren.khbnew.view.contact.AddFriendView;
import com.ralnoren.khbnew.view.contact.AddInputView;
import com.ralnoren.khbnew.view.contact.AddMemberContactView;
import com.ralnoren.khbnew.view.contact.AddMemeberView;
import com.ralnoren.khbnew.view.contact.ContactNumView;
import com.ralnoren.khbnew.view.contact.ContactPhoneView;
import com.ralnoren.khbnew.view.contact.ContactView;
import com.ralnoren.khbnew.view.contact.OrganzationView;
import com.ralnoren.khbnew.view.contact.UpdateLocalContactView;

public class ContactPresenter {
    /**
     * Assigned only in the constructor and never replaced. Every request method delegates to it,
     * and the model holds the callbacks that report back into this presenter.
     */
    private final ContactModel mContactModel;
    /**
     * Set only when the view passed to the constructor implements ContactView.
     * contactListInterface reads it when a result arrives, so while it is null, list results and
     * errors are discarded.
     */
    private ContactView contactView;
    private AddMemeberView addMemberView;
    private UpdateLocalContactView updateLocalContactView;

    /**
     * The checks are separate ifs, not else-ifs. A view that implements, for example, both
     * ContactView and AddInputView gets both fields set and receives both kinds of result. A view
     * that implements none still gets a presenter whose callbacks do nothing.
     */
    public ContactPresenter(Context mContext, BaseView view) {
        if (view instanceof ContactView) {
            contactView = (ContactView) view;
        }
        if (view instanceof AddMemeberView) {
            addMemberView = (AddMemeberView) view;
        }
        if (view instanceof UpdateLocalContactView) {
            updateLocalContactView = (UpdateLocalContactView) view;
        }
        if (view instanceof OrganzationView){
            organzationView = (OrganzationView) view;
        }
        if (view instanceof ContactPhoneView){
            contactPhoneView = (ContactPhoneView) view;
        }
        if (view instanceof ContactNumView){
            contactNumView = (ContactNumView) view;
        }
        if (view instanceof AddMemberContactView){
            addMemberContactView = (AddMemberContactView) view;
        }
        if (view instanceof AddInputView){
            addInputView = (AddInputView) view;
        }
        if (view instanceof AddFriendView){
            addFriendView = (AddFriendView) view;
        }
        // The callbacks passed here include fields declared below the constructor. They are field
        // initializers, so they already exist at this point. They read the view fields only when a
        // result arrives, so they see the views assigned above.
        mContactModel = new ContactModel(mContext, contactListInterface, mAddMemeberInterface, mUpdateLocalContactInterface,organizationInterface,contactInterface,contactNumInterface,addMemberContact,addInputInterface,addFriendInterface);
    }



    /**
     * Returns nothing; any outcome reaches the screen only through one of the callbacks given to
     * the model.
     */
    public void list(String access_token) {
        mContactModel.list(access_token);
    }
    /**
     * Overloaded with the two-argument add further down. Java picks the overload by argument
     * count, and each one calls the ContactModel.add with the same parameters.
     */
    public void add(String access_token,String nickname,String mobile,String role,String department,String position,String source) {
        mContactModel.add(access_token,nickname,mobile,role,department,position,source);
    }


    /**
     * arr is passed on as given, with no checks or parsing in this class.
     */
    public void updateLocalContact(String access_token, String arr) {
        mContactModel.updateLocalContact(access_token, arr);
    }
    public void infodepart(String accessToken,String departid){
        mContactModel.infodepart(accessToken,departid);
    }
    /**
     * The only request that also gives the model a BaseFragment, which is passed on unchanged.
     */
    public void info(String access_token, BaseFragment baseFragment){
        mContactModel.info(access_token,baseFragment);
    }

    public void modelcount(String access_token){
        mContactModel.modelcount(access_token);
    }
    /**
     * mobileList is a single String, passed on as is; any splitting into numbers is not done here.
     */
    public void adduser(String access_token,String source,String mobileList){
        mContactModel.adduser(access_token,source,mobileList);
    }
    public void publicinfo(String access_token,String type,String roleType){
        mContactModel.publicinfo(access_token,type,roleType);
    }
    public void usersearch(String access_token,String name){
        mContactModel.usersearch(access_token,name);
    }

    public void all(String access_token){
        mContactModel.all(access_token);
    }
    /**
     * Two-argument form of add; it takes only a mobile number besides the token.
     */
    public void add(String access_token,String mobile){
        mContactModel.add(access_token,mobile);
    }
    /**
     * 通讯录列表
     */
    public interface ContactListInterface extends CommonInterface<ContactListBean> {
    }


    /**
     * 修改本地名称
     */
    public interface UpdateLocalContactInterface extends CommonInterface<BaseBean> {
    }

    /**
     * 添加成员
     */
    public interface AddMemeberInterface extends CommonInterface<BaseBean> {
    }
    public interface ContactListInterface2 extends CommonInterface<ContactListBean2> {
    }

    /**
     * 组织机构
     */
    public interface OrganizationInterface extends CommonInterface<OrganizationBean> {
    }

    /**
     * 通讯录详情
     */
    public interface ContactInterface extends CommonInterface<ContactBean> {
    }
    public interface ContactNumInterface extends CommonInterface<ContactNumBean> {
    }
    /**
     * AddMemberContact, AddFriendInterface, AddMemeberInterface and UpdateLocalContactInterface
     * all carry BaseBean. They are still distinct types, and each is implemented by exactly one
     * callback field below.
     */
    public interface AddMemberContact extends CommonInterface<BaseBean> {
    }
    public interface AddInputInterface extends CommonInterface<AddInputBean> {
    }
    public interface AddFriendInterface extends CommonInterface<BaseBean> {
    }

    /**
     * These view fields are declared after the constructor but are still assigned by it.
     * Declaration order only affects the order in which field initializers run.
     */
    private OrganzationView organzationView;
    private AddFriendView addFriendView;
    /**
     * Forwards list beans and errors to contactView when it is set. onCompleted is empty in every
     * callback in this class, so a view hears only about success or error and never gets an end
     * signal.
     */
    ContactListInterface contactListInterface=new ContactListInterface() {
        @Override
        public void onError(String msg) {
            if (contactView!=null){
                contactView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactListBean bean) {
            if (contactView!=null){
                contactView.onSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    /**
     * Reports success through onAddMemberSuccess instead of a generic onSuccess. This keeps
     * add-member results separate from other BaseBean results the same view might receive.
     */
    AddMemeberInterface mAddMemeberInterface=new AddMemeberInterface() {
        @Override
        public void onError(String msg) {
            if (addMemberView!=null){
                addMemberView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean bean) {
            if (addMemberView!=null){
                addMemberView.onAddMemberSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    /**
     * Reports through onUpdateLocalContactError and onUpdateLocalContactSuccess instead of onError
     * and onSuccess. As a result, its failures never reach the view's general onError.
     */
    private UpdateLocalContactInterface mUpdateLocalContactInterface=new UpdateLocalContactInterface() {
        @Override
        public void onError(String msg) {
            if (updateLocalContactView!=null) {
                updateLocalContactView.onUpdateLocalContactError(msg);
            }
        }

        @Override
        public void onNext(BaseBean bean) {
            if (updateLocalContactView!=null) {
                updateLocalContactView.onUpdateLocalContactSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {

        }
    };
    /**
     * Organization beans go to organzationView, which is set only if the constructor's view
     * implements OrganzationView.
     */
    private OrganizationInterface organizationInterface=new OrganizationInterface() {
        @Override
        public void onError(String msg) {
            if (organzationView!=null){
                organzationView.onError(msg);
            }
        }

        @Override
        public void onNext(OrganizationBean bean) {
            if (organzationView!=null){
                organzationView.onSuccess(bean);
            }
        }

        @Override
        public void onCompleted() {

        }
    };
    private ContactPhoneView contactPhoneView;
    /**
     * ContactBean details go to contactPhoneView, not contactView. A view that implements only
     * ContactView never receives them.
     */
    private ContactInterface contactInterface=new ContactInterface() {
        @Override
        public void onError(String msg) {
            if (contactPhoneView!=null) {
                contactPhoneView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactBean bean) {
            if (contactPhoneView!=null) {
                contactPhoneView.onSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {
        }
    };
    private ContactNumView contactNumView;
    /**
     * Count results go to contactNumView under the same null guard as the other callbacks.
     */
    private ContactNumInterface contactNumInterface=new ContactNumInterface() {
        @Override
        public void onError(String msg) {
            if (contactNumView!=null) {
                contactNumView.onError(msg);
            }
        }

        @Override
        public void onNext(ContactNumBean bean) {
            if (contactNumView!=null) {
                contactNumView.onSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {
        }
    };

    private AddMemberContactView addMemberContactView;
    /**
     * Routes BaseBean outcomes to addMemberContactView, which is separate from addMemberView even
     * though both receive BaseBean.
     */
    private AddMemberContact addMemberContact=new AddMemberContact() {
        @Override
        public void onError(String msg) {
            if (addMemberContactView!=null) {
                addMemberContactView.onError(msg);
            }
        }

        @Override
        public void onNext(BaseBean bean) {
            if (addMemberContactView!=null) {
                addMemberContactView.onSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {
        }
    };
    private AddInputView addInputView;
    /**
     * AddInputBean results go to addInputView's onSuccess, and errors go to its onError.
     */
    private AddInputInterface addInputInterface=new AddInputInterface() {
        @Override
        public void onError(String msg) {
            if (addInputView!=null) {
                addInputView.onError(msg);
            }
        }

        @Override
        public void onNext(AddInputBean bean) {
            if (addInputView!=null) {
                addInputView.onSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {
        }
    };
    /**
     * Friend-add outcomes reach addFriendView only if the view implements AddFriendView; otherwise
     * they are dropped.
     */
    private AddFriendInterface addFriendInterface=new AddFriendInterface() {
        @Override
        public void onError(String msg) {
            if (addFriendView!=null) {
                addFriendView.onError(msg);
            }
        }
        @Override
        public void onNext(BaseBean bean) {
            if (addFriendView!=null) {
                addFriendView.onSuccess(bean);
            }
        }
        @Override
        public void onCompleted() {
        }
    };

}
