package com.ixtatec.insureexpert.model.been;

import com.ixtatec.insureexpert.model.BaseBean;

/**
 * Description :   培训
 */
public class TrainingSchoolItem extends BaseBean {
}
