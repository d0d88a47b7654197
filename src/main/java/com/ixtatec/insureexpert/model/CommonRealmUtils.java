/*
 * Helpers that save one Realm object inside a write transaction, inserting it or updating the
 * stored copy.
 */
package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.App;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 *	Realm操作工具
 */

public class CommonRealmUtils {

	/**
	 * Closes the instance from Realm.getDefaultInstance() once insertInTransaction returns.
	 */
	public static void saveRealm(final RealmModel obj){
		Realm realm = Realm.getDefaultInstance();
		try {
			insertInTransaction(realm, obj);
		} finally {
			realm.close();
		}
	}
	
	private static void insertInTransaction(Realm realm, final RealmModel obj) {
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm transactionRealm) {
				transactionRealm.copyToRealmOrUpdate(obj);
			}
		});
	}
	
	/**
	 * Uses the app-wide Realm and leaves it open afterwards, unlike saveRealm, which closes the
	 * instance it opened.
	 */
	public static void saveRealmDefault(final RealmModel obj){
		Realm realm = App.getRealm();
		insertInTransaction(realm, obj);
	}
}
