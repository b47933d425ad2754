// Stand-in for Forge's DistExecutor
package net.minecraftforge.fml;

import java.util.function.*;
import net.minecraftforge.api.distmarker.*;

public class DistExecutor {
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> code) {
        if (dist == ModLoader.DIST) code.get().run();
    }
}
