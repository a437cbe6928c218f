// Stand-in for Mixin's transformer, not the real one: reads a mixin config and, where a stand-in target method
// calls apply at an injection point, calls the @Inject handlers listed for it with Mixin's real CallbackInfo.
// An instance mixin keeps one handler per target instance, and its @Shadow fields are the target's own.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.util.Annotations;

import net.minecraftforge.api.distmarker.Dist;

public class Mixins {
    private record Handler(Method method, boolean cancellable, List<Field> shadows) {}

    /** Keyed by target class, method and injection point: "RETURN", or an INVOKE's target. */
    private static final Map<String, List<Handler>> HANDLERS = new HashMap<>();
    private static final Map<List<Object>, Object> INSTANCES = new HashMap<>();

    public static void addConfig(ClassLoader loader, String name) throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream(name), StandardCharsets.UTF_8)).getAsJsonObject();
        String pkg = config.get("package").getAsString();
        for (String side : List.of("mixins", FMLEnvironment.dist == Dist.CLIENT ? "client" : "server")) {
            if (!config.has(side)) continue;
            for (JsonElement mixin : config.getAsJsonArray(side)) add(loader, pkg + "." + mixin.getAsString());
        }
    }

    private static void add(ClassLoader loader, String name) throws Exception {
        // @Mixin is kept only in the class file, so its targets are read from there.
        ClassNode node = new ClassNode();
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
        }
        Class<?> mixin = Class.forName(name, false, loader);
        List<Field> shadows = Arrays.stream(mixin.getDeclaredFields()).filter(f -> f.isAnnotationPresent(Shadow.class)).toList();
        List<Type> targets = Annotations.getValue(Annotations.getInvisible(node, Mixin.class), "value", true);
        for (Type target : targets) {
            for (Method method : mixin.getDeclaredMethods()) {
                Inject inject = method.getAnnotation(Inject.class);
                if (inject == null) continue;
                method.setAccessible(true);
                for (String targetMethod : inject.method()) {
                    for (At at : inject.at()) {
                        String point = at.value().equals("INVOKE") ? at.target() : at.value();
                        HANDLERS.computeIfAbsent(target.getClassName() + "." + targetMethod + "@" + point, k -> new ArrayList<>())
                                .add(new Handler(method, inject.cancellable(), shadows));
                    }
                }
            }
        }
    }

    /** Calls the handlers at one point of a target method; returns the value they leave, or the one given. */
    @SuppressWarnings("unchecked")
    public static <R> R apply(Object target, String method, String point, R value, Object... args) {
        for (Handler h : HANDLERS.getOrDefault(target.getClass().getName() + "." + method + "@" + point, List.of())) {
            CallbackInfo ci = value == null ? new CallbackInfo(method, h.cancellable) : new CallbackInfoReturnable<>(method, h.cancellable, value);
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = ci;
            try {
                List<Object> key = List.of(target, h.method.getDeclaringClass());
                Object self = INSTANCES.get(key);
                if (self == null) INSTANCES.put(key, self = h.method.getDeclaringClass().getConstructor().newInstance());
                for (Field f : h.shadows) copy(f.getName(), target, self);
                h.method.invoke(self, all);
                for (Field f : h.shadows) copy(f.getName(), self, target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(h.method + " failed", e);
            }
            if (ci instanceof CallbackInfoReturnable<?> cir && cir.isCancelled()) value = (R) cir.getReturnValue();
        }
        return value;
    }

    private static void copy(String field, Object from, Object to) throws ReflectiveOperationException {
        Field source = from.getClass().getDeclaredField(field), sink = to.getClass().getDeclaredField(field);
        source.setAccessible(true);
        sink.setAccessible(true);
        sink.set(to, source.get(from));
    }
}
