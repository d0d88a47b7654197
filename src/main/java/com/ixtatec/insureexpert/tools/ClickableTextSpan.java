package com.ixtatec.insureexpert.tools;

import unnamed.NoUnderlineClickableSpan;

/**
 * A link in text that TextLinkUtils marks: drawn without an underline, in the link color of
 * NoUnderlineClickableSpan. Subclasses supply onClick.
 */
public abstract class ClickableTextSpan extends NoUnderlineClickableSpan {
}
