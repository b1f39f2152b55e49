/*
 * Stand-in for the Millennial Media ad SDK's exception (under the short name that the app's
 * ImgurMopub catches), which no registry serves.
 */
package d.k;

public class N extends Exception {
    public N(String message) {
        super(message);
    }
}
