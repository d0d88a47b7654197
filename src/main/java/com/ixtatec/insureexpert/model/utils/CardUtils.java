/*
 * Looks up a single card record in the app's Realm by its id field.
 */
package com.ixtatec.insureexpert.model.utils;

import com.ixtatec.insureexpert.App;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.CardBeen;

public class CardUtils extends CommonRealmUtils {
    /**
     * 根据卡的ID，查找数据库中数据
     * @param id 卡ID
     * @return CardBeen
     */
    public static CardBeen findCardById(int id) {
        // findFirst yields null when no card has this id, so callers must check the result before
        // use.
        return (CardBeen) App.getRealm()
                .where(CardBeen.class)
                .equalTo("id", Integer.valueOf(id))
                .findFirst();
    }
}
