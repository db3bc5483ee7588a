package app.shared.modules.core.support.common;

/** How the home widgets draw: a banner's height against its width, and a product tile's width against the screen's. */
public class HomeAdapterConfig {
    public float bannerRatio = 0.45f;
    public float productTileRatio = 0.4f;
}
