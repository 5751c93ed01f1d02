// Stand-in for FTB Chunks' ClaimResult (not the real thing).
package dev.ftb.mods.ftbchunks.data;

public enum ClaimResult {
    SUCCESS, NOT_OWNER;

    public boolean isSuccess() {
        return this == SUCCESS;
    }
}
