package com.ixtatec.insureexpert.model.been;

/**
 * 专家相关文章，与 ArticleBeen 同一数据
 */
public class ExpertArticleBeen extends ArticleBeen {
}
