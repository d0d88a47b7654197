/*
 * Carries a single int collection status that defaults to 0 and is stored and returned unchanged.
 */
package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * 收藏状态
 */
public class CollectStatusBeen extends BaseBean {
    private int collectionStatus;

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }
}
