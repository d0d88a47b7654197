package unnamed;

/**
 * An over-scroll effect as OverScrollEffectFactory hands it out: it is attached to its view from
 * the moment it is made.
 */
public interface OverScrollEffectBase {
}
