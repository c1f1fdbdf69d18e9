package com.stark.cartoonavatarmaker.lib.core;

import stark.common.basic.redo.RedoUndoController;

/** Stand-in for the avatar core's history: one template snapshot a step. */
public class AvatarRedoUndoController extends RedoUndoController<AvatarTemplatePart> {
}
