// Stand-in for Mixin's CallbackInfo.
package org.spongepowered.asm.mixin.injection.callback;

public record CallbackInfo(String name, boolean cancellable) {}
