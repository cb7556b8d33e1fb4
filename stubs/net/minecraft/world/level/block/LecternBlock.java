// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LecternBlock extends Block {
    public static final DirectionProperty f_54465_ = new DirectionProperty("facing");
    public static final BooleanProperty f_54467_ = new BooleanProperty("has_book");

    public LecternBlock() {
        super("lectern", 2.5F, SoundType.WOOD, LecternBlockEntity::new);
        // Minecraft's lectern also has a powered property, absent here.
        registerDefaultState(m_49966_().m_61124_(f_54465_, Direction.NORTH).m_61124_(f_54467_, false));
    }
}
