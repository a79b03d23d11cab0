// Stand-in for Mixin's transformer: the build runs it over the compiled classes to apply the mixin configs.
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

/**
 * Applies each mixin of the named configs to its target class file: the mixin's interfaces, fields
 * (with their initial values) and methods, its @Shadow members checked on the target, and its
 * @Inject handlers called at HEAD or TAIL of the target methods named through the refmap.
 */
public final class MixinWeaver {
    private static final String CALLBACK_INFO = Type.getInternalName(CallbackInfo.class);

    private MixinWeaver() {
    }

    /** Arguments: the classes folder, then the config names. */
    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            JsonObject config = json(root.resolve(args[i]));
            JsonObject refmap = config.has("refmap")
                    ? json(root.resolve(config.get("refmap").getAsString())).getAsJsonObject("mappings") : new JsonObject();
            for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                apply(root, (config.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/'), refmap);
            }
        }
    }

    private static void apply(Path root, String mixinName, JsonObject refmap) throws IOException {
        ClassNode mixin = new ClassNode();
        String target = ((Type) value(find(read(root, mixinName).invisibleAnnotations, Mixin.class), "value")).getInternalName();
        new ClassReader(Files.readAllBytes(root.resolve(mixinName + ".class")))
                .accept(new ClassRemapper(mixin, new SimpleRemapper(mixinName, target)), 0);
        ClassNode node = read(root, target);
        for (MethodNode m : mixin.methods) {
            if (find(m.invisibleAnnotations, Shadow.class) != null && !resolves(root, target, m.name, m.desc)) {
                throw new IllegalStateException(mixinName + ": @Shadow " + m.name + " not found on " + target);
            }
            // A non-abstract mixin method already on the target is taken as a sign of an earlier
            // weave, and the whole mixin is skipped; Mixin itself applies mixins in memory as each
            // class loads, so class files on disk never carry them.
            if (method(node, m.name, m.desc) != null && (m.access & Opcodes.ACC_ABSTRACT) == 0 && !m.name.startsWith("<")) {
                return; // woven by an earlier build
            }
        }
        mixin.interfaces.stream().filter(i -> !node.interfaces.contains(i)).forEach(node.interfaces::add);
        node.fields.addAll(mixin.fields);
        InsnList init = initializers(method(mixin, "<init>", "()V"));
        for (MethodNode ctor : node.methods) {
            for (AbstractInsnNode insn : ctor.name.equals("<init>") ? ctor.instructions.toArray() : new AbstractInsnNode[0]) {
                if (insn instanceof MethodInsnNode call && call.name.equals("<init>") && call.owner.equals(node.superName)) {
                    ctor.instructions.insert(insn, clone(init));
                    break;
                }
            }
        }
        for (MethodNode m : mixin.methods) {
            if ((m.access & Opcodes.ACC_ABSTRACT) == 0 && !m.name.startsWith("<")) {
                node.methods.add(m);
                AnnotationNode inject = find(m.invisibleAnnotations, Inject.class);
                if (inject != null) {
                    inject(node, m, (String) value(inject, "method"), (String) value((AnnotationNode) value(inject, "at"), "value"),
                            refmap.getAsJsonObject(mixinName));
                }
            }
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        Files.write(root.resolve(target + ".class"), writer.toByteArray());
    }

    /** Calls the handler with the target's arguments and a new CallbackInfo, at the start or before the last return. */
    private static void inject(ClassNode node, MethodNode handler, String method, String at, JsonObject refs) {
        String reference = refs != null && refs.has(method) ? refs.get(method).getAsString() : method;
        String name = reference.contains(";") ? reference.substring(reference.indexOf(';') + 1, reference.indexOf('(')) : reference;
        String desc = reference.contains("(") ? reference.substring(reference.indexOf('(')) : null;
        boolean found = false;
        for (MethodNode m : node.methods) {
            if (!m.name.equals(name) || desc != null && !m.desc.equals(desc)) {
                continue;
            }
            found = true;
            InsnList call = new InsnList();
            call.add(new VarInsnNode(Opcodes.ALOAD, 0));
            int slot = 1;
            for (Type arg : Type.getArgumentTypes(m.desc)) {
                call.add(new VarInsnNode(arg.getOpcode(Opcodes.ILOAD), slot));
                slot += arg.getSize();
            }
            // The handler gets a CallbackInfo built with no arguments and with no way to cancel;
            // Mixin's own is built with the target name and whether it is cancellable.
            call.add(new TypeInsnNode(Opcodes.NEW, CALLBACK_INFO));
            call.add(new InsnNode(Opcodes.DUP));
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V", false));
            call.add(new MethodInsnNode(Opcodes.INVOKESPECIAL, node.name, handler.name, handler.desc, false));
            // Only HEAD and TAIL are understood here, and any other point throws; Mixin's @At also
            // takes other points, such as RETURN or INVOKE.
            if (at.equals("HEAD")) {
                m.instructions.insert(call);
            } else if (at.equals("TAIL")) {
                AbstractInsnNode last = m.instructions.getLast();
                while (last.getOpcode() != Opcodes.RETURN) {
                    last = last.getPrevious();
                }
                m.instructions.insertBefore(last, call);
            } else {
                throw new IllegalStateException("Unsupported @At " + at);
            }
        }
        if (!found) {
            throw new IllegalStateException("@Inject target " + reference + " not found on " + node.name);
        }
    }

    /** The field initialisers of the mixin's constructor: what follows its super call, up to the return. */
    private static InsnList initializers(MethodNode ctor) {
        InsnList list = new InsnList();
        boolean afterSuper = false;
        for (AbstractInsnNode insn : ctor.instructions) {
            if (afterSuper && insn.getOpcode() >= 0 && insn.getOpcode() != Opcodes.RETURN) {
                list.add(insn.clone(new HashMap<>()));
            }
            afterSuper |= insn.getOpcode() == Opcodes.INVOKESPECIAL;
        }
        return list;
    }

    private static InsnList clone(InsnList list) {
        InsnList copy = new InsnList();
        list.forEach(insn -> copy.add(insn.clone(new HashMap<>())));
        return copy;
    }

    /** Whether the class or one of its superclasses in the classes folder has the member. */
    private static boolean resolves(Path root, String owner, String name, String desc) throws IOException {
        while (owner != null && Files.exists(root.resolve(owner + ".class"))) {
            ClassNode node = read(root, owner);
            if (method(node, name, desc) != null) {
                return true;
            }
            owner = node.superName;
        }
        return false;
    }

    private static MethodNode method(ClassNode node, String name, String desc) {
        return node.methods.stream().filter(m -> m.name.equals(name) && m.desc.equals(desc)).findFirst().orElse(null);
    }

    private static ClassNode read(Path root, String name) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(root.resolve(name + ".class"))).accept(node, 0);
        return node;
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static AnnotationNode find(List<AnnotationNode> annotations, Class<?> type) {
        if (annotations != null) {
            for (AnnotationNode a : annotations) {
                if (a.desc.equals(Type.getDescriptor(type))) {
                    return a;
                }
            }
        }
        return null;
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) {
                return annotation.values.get(i + 1);
            }
        }
        return null;
    }
}
