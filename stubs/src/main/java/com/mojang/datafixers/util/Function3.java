// Stand-in for DataFixerUpper's com.mojang.datafixers.util.Function3: a plain replacement, not the real class.
package com.mojang.datafixers.util;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface Function3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3);
}
