/*
 * Sends contact, friend and organisation requests and routes each reply to one of the
 * ContactPresenter callbacks passed in at construction. Each method hands ApiManager's observable
 * to CommonSubscriber.request, so the work runs on the io scheduler and results come back on the
 * main thread. An unsuccessful reply reaches the callback's onError with the server message. Three
 * requests, info, usersearch and all, share contactInterface, so that one callback gets the
 * replies of all three.
 */
package com.ralnoren.khbnew.model;

import android.content.Context;

import com.ralnoren.khbnew.api.ApiManager;
import com.ralnoren.khbnew.base.BaseFragment;
import com.ralnoren.khbnew.presenter.ContactPresenter;

/**
 * Contact and organisation requests; each reports through the ContactPresenter callback of its
 * kind.
 */
public class ContactModel {
    /**
     * Private and final, fixed at construction; addFriendInterface below is neither, so code in
     * this package can read or replace it.
     */
    private final ContactPresenter.ContactListInterface contactListInterface;
    private final ContactPresenter.AddMemeberInterface addMemeberInterface;
    private final ContactPresenter.UpdateLocalContactInterface updateLocalContactInterface;
    private final ContactPresenter.OrganizationInterface organizationInterface;
    private final ContactPresenter.ContactInterface contactInterface;
    private final ContactPresenter.ContactNumInterface contactNumInterface;
    private final ContactPresenter.AddMemberContact addMemberContact;
    private final ContactPresenter.AddInputInterface addInputInterface;
    /**
     * The friend request's reply is handled by AddFriendSubscriber, which is built from this model
     * rather than from this field.
     */
    ContactPresenter.AddFriendInterface addFriendInterface;

    /**
     * The nine callbacks are stored in the order given; a null one fails only when a request that
     * uses it reports.
     */
    public ContactModel(Context context, ContactPresenter.ContactListInterface contactListInterface, ContactPresenter.AddMemeberInterface addMemeberInterface,
                        ContactPresenter.UpdateLocalContactInterface updateLocalContactInterface, ContactPresenter.OrganizationInterface organizationInterface,
                        ContactPresenter.ContactInterface contactInterface, ContactPresenter.ContactNumInterface contactNumInterface,
                        ContactPresenter.AddMemberContact addMemberContact, ContactPresenter.AddInputInterface addInputInterface,
                        ContactPresenter.AddFriendInterface addFriendInterface) {
        this.contactListInterface = contactListInterface;
        this.addMemeberInterface = addMemeberInterface;
        this.updateLocalContactInterface = updateLocalContactInterface;
        this.organizationInterface = organizationInterface;
        this.contactInterface = contactInterface;
        this.contactNumInterface = contactNumInterface;
        this.addMemberContact = addMemberContact;
        this.addInputInterface = addInputInterface;
        this.addFriendInterface = addFriendInterface;
    }

    public void list(String token) {
        CommonSubscriber.request(ApiManager.getInstance().list(token), new CommonSubscriber<>(contactListInterface));
    }

    /** Adds a member to the company. */
    public void add(String token, String nickname, String mobile, String role, String department, String position, String source) {
        // The seven strings go to ApiManager.add in this order; all are strings, so mixing up role
        // and department, for example, still compiles.
        CommonSubscriber.request(ApiManager.getInstance().add(token, nickname, mobile, role, department, position, source), new CommonSubscriber<>(addMemeberInterface));
    }

    /** Adds a friend by mobile number. */
    public void add(String token, String mobile) {
        // Shares its name with the member call but takes two arguments, so which overload runs
        // rests on the argument count alone.
        CommonSubscriber.request(ApiManager.getInstance().add(token, mobile), new AddFriendSubscriber(this));
    }

    /**
     * arr is sent as one string; this class neither builds nor checks its contents.
     */
    public void updateLocalContact(String token, String arr) {
        CommonSubscriber.request(ApiManager.getInstance().updateLocalContact(token, arr), new CommonSubscriber<>(updateLocalContactInterface));
    }

    public void infodepart(String token, String pid) {
        CommonSubscriber.request(ApiManager.getInstance().infodepart(token, pid), new CommonSubscriber<>(organizationInterface));
    }

    /** The address book; the result goes to the fragment's ContactPhoneView role. */
    public void info(String token, BaseFragment fragment) {
        // The reply goes to contactInterface, the callback shared with usersearch and all.
        CommonSubscriber.request(ApiManager.getInstance().info(token), new CommonSubscriber<>(contactInterface));
    }

    public void modelcount(String token) {
        CommonSubscriber.request(ApiManager.getInstance().modelcount(token), new CommonSubscriber<>(contactNumInterface));
    }

    /**
     * mobileList is one string, sent as given. The reply goes to addMemberContact, not to the
     * addMemeberInterface used by the seven-argument add.
     */
    public void adduser(String token, String source, String mobileList) {
        CommonSubscriber.request(ApiManager.getInstance().adduser(token, source, mobileList), new CommonSubscriber<>(addMemberContact));
    }

    public void publicinfo(String token, String type, String roleType) {
        CommonSubscriber.request(ApiManager.getInstance().publicinfo(token, type, roleType), new CommonSubscriber<>(addInputInterface));
    }

    public void usersearch(String token, String name) {
        CommonSubscriber.request(ApiManager.getInstance().usersearch(token, name), new CommonSubscriber<>(contactInterface));
    }

    /**
     * Calls ApiManager's one-argument all, a different call from the paged all that ConfModel
     * uses, and reports to contactInterface.
     */
    public void all(String token) {
        CommonSubscriber.request(ApiManager.getInstance().all(token), new CommonSubscriber<>(contactInterface));
    }
}
