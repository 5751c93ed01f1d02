package brarevan.mtmechs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import brarevan.mtmechs.compat.FTBChunksCompat;

import host.Host;

import org.junit.jupiter.api.Test;

class FtbChunksLoadedTest {
    @Test
    void compatIsInstalledWhenFtbChunksIsLoaded() throws Exception {
        Host.load(true);
        assertTrue(FTBChunksCompat.installed);
    }
}
