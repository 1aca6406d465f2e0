// Stand-in for the media player's country code helper.
package unnamed;

import java.util.Locale;

public class CountryCodes {
    public static String normalize(String countryCode) {
        return countryCode.toUpperCase(Locale.US);
    }
}
