package com.ixtatec.insureexpert.model;

import com.ixtatec.insureexpert.App;

import io.realm.q;
import io.realm.x;

/**
 *	Realm操作工具
 */

public class CommonRealmUtils {

	/**
	 * Closes the instance from q.l() once insertInTransaction returns.
	 */
	public static void saveRealm(final x obj){
		q realm = q.l();
		try {
			insertInTransaction(realm, obj);
		} finally {
			realm.close();
		}
	}
	
	private static void insertInTransaction(q realm, final x obj) {
		realm.a(new q.a_2() {
			@Override
			public void execute(q transactionRealm) {
				transactionRealm.b(obj);
			}
		});
	}
	
	/**
	 * The App.getRealm() instance is not closed here.
	 */
	public static void saveRealmDefault(final x obj){
		q realm = App.getRealm();
		insertInTransaction(realm, obj);
	}
}
