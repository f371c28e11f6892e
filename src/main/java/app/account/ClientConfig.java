package app.account;

import app.errors.CryptoException;

import hu.elvilix.erste.mobilapp.R;

import app.proxy.StringTable;

public final class ClientConfig {
    public String token;
    public String nonce;
    public String alias;
    public String seed;
    public String serial;
    public Integer timeout;
    public Integer maxAttempts;
    public Integer fallbackIcon;
    public Integer iconSmall;
    public Integer iconMedium;
    public Integer iconLarge;
    public Boolean autoRetry;
    public String host;
    public Integer defaultStyle;
    public Integer styleSmall;
    public Integer styleMedium;
    public Integer styleLarge;
    public Boolean verbose;
    public Integer connectTimeout;
    public Integer readTimeout;
    public Integer retries;
    public String region;
    public Boolean secureFlag;
    public boolean enabled;
    public boolean cached;
    public String label;
    public final String profileName;

    public ClientConfig(String profileName) {
        this.profileName = profileName;
        this.reset();
    }

    public final void reset() {
        this.nonce = null;
        this.alias = null;
        this.seed = null;
        this.serial = null;
        this.timeout = null;
        this.maxAttempts = null;
        this.fallbackIcon = null;
        this.iconSmall = null;
        this.iconMedium = null;
        this.iconLarge = null;
        this.defaultStyle = null;
        this.styleSmall = null;
        this.styleMedium = null;
        this.styleLarge = null;
        this.verbose = null;
        this.retries = null;
        this.connectTimeout = null;
        this.readTimeout = null;
        this.enabled = false;
        this.cached = false;
        this.label = null;
        this.token = null;
        this.region = null;
        this.secureFlag = null;
        this.autoRetry = null;
        this.host = null;
    }

    public final Integer getPrimaryDrawableId(String key) {
        String smallKey = StringTable.get(13302);
        if (smallKey.equals(key) && this.iconSmall != null) {
            return this.iconSmall;
        }

        String mediumKey = StringTable.get(13303);
        if (mediumKey.equals(key) && this.iconMedium != null) {
            return this.iconMedium;
        }

        String largeKey = StringTable.get(13304);
        if (largeKey.equals(key) && this.iconLarge != null) {
            return this.iconLarge;
        }

        return this.fallbackIcon;
    }

    public final Integer getSecondaryDrawableId(String key) {
        String smallKey = StringTable.get(13305);
        if (smallKey.equals(key) && this.styleSmall != null) {
            return this.styleSmall;
        }

        String mediumKey = StringTable.get(13306);
        if (mediumKey.equals(key) && this.styleMedium != null) {
            return this.styleMedium;
        }

        String largeKey = StringTable.get(13307);
        if (largeKey.equals(key) && this.styleLarge != null) {
            return this.styleLarge;
        }

        return this.defaultStyle != null ? this.defaultStyle : 0;
    }

    public final void setDrawableField(String fieldName, String key) throws CryptoException {
        try {
            if (StringTable.get(13308).equals(key)) {
                this.iconSmall = null;
                this.iconSmall = R.drawable.class.getField(fieldName).getInt(null);
            } else if (StringTable.get(13309).equals(key)) {
                this.iconMedium = null;
                this.iconMedium = R.drawable.class.getField(fieldName).getInt(null);
            } else if (StringTable.get(13310).equals(key)) {
                this.iconLarge = null;
                this.iconLarge = R.drawable.class.getField(fieldName).getInt(null);
            } else {
                this.fallbackIcon = null;
                this.fallbackIcon = R.drawable.class.getField(fieldName).getInt(null);
            }
        } catch (NoSuchFieldException f) {
            throw new CryptoException(f);
        } catch (IllegalArgumentException f) {
            throw new CryptoException(f);
        } catch (SecurityException f) {
            throw new CryptoException(f);
        } catch (IllegalAccessException f) {
            throw new CryptoException(f);
        }
    }

    public final void setSecondaryDrawableField(String fieldName, String key) throws CryptoException {
        try {
            if (StringTable.get(13311).equals(key)) {
                this.styleSmall = null;
                this.styleSmall = R.drawable.class.getField(fieldName).getInt(null);
            } else if (StringTable.get(13312).equals(key)) {
                this.styleMedium = null;
                this.styleMedium = R.drawable.class.getField(fieldName).getInt(null);
            } else if (StringTable.get(13313).equals(key)) {
                this.styleLarge = null;
                this.styleLarge = R.drawable.class.getField(fieldName).getInt(null);
            } else {
                this.defaultStyle = null;
                this.defaultStyle = R.drawable.class.getField(fieldName).getInt(null);
            }
        } catch (NoSuchFieldException f) {
            throw new CryptoException(f);
        } catch (IllegalArgumentException f) {
            throw new CryptoException(f);
        } catch (SecurityException f) {
            throw new CryptoException(f);
        } catch (IllegalAccessException f) {
            throw new CryptoException(f);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder(StringTable.get(13314)).append(profileName).append(StringTable.get(13315)).append(nonce)
                .append(StringTable.get(13316)).append(alias).append(StringTable.get(13317)).append(seed)
                .append(StringTable.get(13318)).append(serial).append(StringTable.get(13319)).append(timeout)
                .append(StringTable.get(13320)).append(maxAttempts).append(StringTable.get(13321)).append(fallbackIcon)
                .append(StringTable.get(13322)).append(verbose).append(StringTable.get(13323)).append(retries)
                .append(StringTable.get(13324)).append(token).append(StringTable.get(13325)).append(enabled)
                .append(StringTable.get(13326)).append(label).append(StringTable.get(13327)).append(connectTimeout)
                .append(StringTable.get(13328)).append(readTimeout).append(StringTable.get(13329)).append(autoRetry)
                .append(StringTable.get(13330)).append(host).toString();
    }
}
