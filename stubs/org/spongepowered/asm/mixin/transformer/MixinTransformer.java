// Stand-in for Mixin's transformer: weaves the mixins of each *.mixins.json into their targets' class files, at build time.
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

/**
 * Run from main against a folder of class files, this stub rewrites those files on disk; the real
 * Mixin transformer applies mixins as classes are loaded.
 */
public class MixinTransformer implements Opcodes {
    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";

    /** Weaves the mixins found in the given classes folder. */
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        try (DirectoryStream<Path> configs = Files.newDirectoryStream(classes, "*.mixins.json")) {
            for (Path file : configs) {
                JsonObject config = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                JsonObject refmap = config.has("refmap")
                        ? JsonParser.parseString(Files.readString(classes.resolve(config.get("refmap").getAsString()))).getAsJsonObject().getAsJsonObject("mappings")
                        : new JsonObject();
                // Only the "mixins" array is read in this stub; the "client" and "server" lists
                // that a Mixin config may also hold are ignored.
                for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                    String name = (config.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/');
                    JsonObject references = refmap.has(name) ? refmap.getAsJsonObject(name) : new JsonObject();
                    for (String target : targets(read(classes, name, null))) weave(classes, name, target, references);
                }
            }
        }
    }

    private static ClassNode read(Path classes, String name, String renamedTo) throws IOException {
        ClassNode node = new ClassNode();
        ClassReader reader = new ClassReader(Files.readAllBytes(classes.resolve(name + ".class")));
        reader.accept(renamedTo == null ? node : new ClassRemapper(node, new SimpleRemapper(name, renamedTo)), ClassReader.SKIP_FRAMES);
        return node;
    }

    private static List<String> targets(ClassNode mixin) {
        AnnotationNode annotation = annotation(mixin.invisibleAnnotations, "Mixin");
        List<?> classes = (List<?>) value(annotation, "value");
        List<?> names = (List<?>) value(annotation, "targets");
        return (classes != null ? classes : names).stream()
                .map(target -> target instanceof Type type ? type.getInternalName() : ((String) target).replace('.', '/'))
                .toList();
    }

    private static void weave(Path classes, String mixinName, String targetName, JsonObject references) throws IOException {
        ClassNode target = read(classes, targetName, null);
        // The mixin, its references to itself pointed at the target
        ClassNode mixin = read(classes, mixinName, targetName);
        List<MethodNode> methods = mixin.methods.stream().filter(m -> !m.name.equals("<init>")).toList();
        if (methods.stream().allMatch(m -> find(target, m.name, m.desc) != null)) return;

        mixin.interfaces.stream().filter(i -> !target.interfaces.contains(i)).forEach(target.interfaces::add);
        target.fields.addAll(mixin.fields);
        MethodNode init = find(mixin, "<init>", "()V");
        for (MethodNode constructor : target.methods) {
            if (!constructor.name.equals("<init>")) continue;
            for (AbstractInsnNode ret : constructor.instructions.toArray()) {
                if (ret.getOpcode() == RETURN) constructor.instructions.insertBefore(ret, fieldValues(init));
            }
        }
        for (MethodNode method : methods) {
            AnnotationNode inject = annotation(method.invisibleAnnotations, "injection/Inject");
            AnnotationNode modify = annotation(method.invisibleAnnotations, "injection/ModifyConstant");
            if (inject != null) {
                MethodNode into = targetMethod(target, references, inject);
                // The @At of an @Inject is ignored here: the callback always goes before the
                // method's last return instruction, whereas Mixin places it where the @At value
                // points.
                AbstractInsnNode last = null;
                for (AbstractInsnNode insn : into.instructions) {
                    if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) last = insn;
                }
                into.instructions.insertBefore(last, callback(target, into, method));
            }
            if (modify != null) {
                MethodNode into = targetMethod(target, references, modify);
                // Only the first @Constant of a @ModifyConstant is used, and only its intValue.
                int constant = (Integer) value((AnnotationNode) ((List<?>) value(modify, "constant")).get(0), "intValue");
                for (AbstractInsnNode insn : into.instructions.toArray()) {
                    if (!pushes(insn, constant)) continue;
                    InsnList handler = new InsnList();
                    handler.add(new VarInsnNode(ALOAD, 0));
                    handler.add(new InsnNode(SWAP));
                    handler.add(new MethodInsnNode(INVOKESPECIAL, target.name, method.name, method.desc));
                    into.instructions.insert(insn, handler);
                }
            }
            target.methods.add(method);
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        target.accept(writer);
        Files.write(classes.resolve(targetName + ".class"), writer.toByteArray());
    }

    /** What the mixin's constructor does after the super call: its fields' values. */
    private static InsnList fieldValues(MethodNode init) {
        InsnList copy = new InsnList();
        boolean afterSuper = false;
        for (AbstractInsnNode insn : init.instructions) {
            if (afterSuper && insn.getOpcode() >= 0 && insn.getOpcode() != RETURN) copy.add(insn.clone(null));
            afterSuper |= insn.getOpcode() == INVOKESPECIAL && ((MethodInsnNode) insn).name.equals("<init>");
        }
        return copy;
    }

    /** Calls the handler with the method's arguments and a new CallbackInfo. */
    private static InsnList callback(ClassNode target, MethodNode into, MethodNode handler) {
        InsnList call = new InsnList();
        call.add(new VarInsnNode(ALOAD, 0));
        int slot = 1;
        for (Type argument : Type.getArgumentTypes(into.desc)) {
            call.add(new VarInsnNode(argument.getOpcode(ILOAD), slot));
            slot += argument.getSize();
        }
        call.add(new TypeInsnNode(NEW, CALLBACK_INFO));
        call.add(new InsnNode(DUP));
        call.add(new LdcInsnNode(into.name));
        // The CallbackInfo is always built as not cancellable, whatever the annotation's
        // cancellable value, unlike Mixin, which follows that attribute.
        call.add(new InsnNode(ICONST_0));
        call.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "(Ljava/lang/String;Z)V"));
        call.add(new MethodInsnNode(INVOKESPECIAL, target.name, handler.name, handler.desc));
        return call;
    }

    private static boolean pushes(AbstractInsnNode insn, int constant) {
        int opcode = insn.getOpcode();
        if (opcode >= ICONST_M1 && opcode <= ICONST_5) return opcode - ICONST_0 == constant;
        if (opcode == BIPUSH || opcode == SIPUSH) return ((IntInsnNode) insn).operand == constant;
        return insn instanceof LdcInsnNode ldc && Integer.valueOf(constant).equals(ldc.cst);
    }

    /** The target method named by the annotation, through the refmap. */
    private static MethodNode targetMethod(ClassNode target, JsonObject references, AnnotationNode annotation) {
        String name = (String) ((List<?>) value(annotation, "method")).get(0);
        String reference = references.has(name) ? references.get(name).getAsString() : name;
        int desc = reference.indexOf('(');
        MethodNode method = desc < 0 ? find(target, reference, null) : find(target, reference.substring(0, desc), reference.substring(desc));
        if (method == null) throw new IllegalStateException("No method " + reference + " in " + target.name);
        return method;
    }

    private static MethodNode find(ClassNode type, String name, String desc) {
        return type.methods.stream().filter(m -> m.name.equals(name) && (desc == null || m.desc.equals(desc))).findFirst().orElse(null);
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String name) {
        if (annotations == null) return null;
        return annotations.stream().filter(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/" + name + ";")).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
