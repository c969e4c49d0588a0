/* Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator, not served by any registry): only what this app's calls need. */
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hosts: it receives the pager's page events. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
