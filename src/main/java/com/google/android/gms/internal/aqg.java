/*
 * Applies one fixed, branch-free sequence of bitwise AND, OR, XOR and NOT operations to the fields
 * of a single shared ajm object, overwriting them in place. The constructor keeps the ajm
 * reference, and each call to a(byte[], byte[]) runs every statement exactly once, top to bottom,
 * with no loops, conditions or return value, so the only result is the new field contents. Many
 * fields are written several times and act as scratch slots between writes, so each statement sees
 * whatever the statements before it left. No shifts or arithmetic appear, so each bit position of
 * every result depends only on the same bit position of the values it is computed from.
 */
package com.google.android.gms.internal;

/**
 * Applies one fixed round of bitwise mixing to the shared state held in {@link ajm}.
 * The byte array arguments are not read.
 */
final class aqg implements ajp {
    /**
     * The state object shared by every call, whose fields are mutated directly. It is assigned
     * only in the constructor in the shown code, so any other holder of the same ajm sees these
     * changes.
     */
    private ajm a;
    /**
     * Keeps the given reference rather than a copy, so the state is shared with the caller. A null
     * argument is accepted here, but the first statement of a(...) would then throw
     * NullPointerException.
     */
    aqg(ajm state) {
        this.a = state;
    }

    @Override
    public final void a(byte[] input, byte[] output) {
        // These four statements build b as (((A & ao) ^ bJ) | Q) & ~bu. With single bits A=1,
        // ao=1, bJ=0, Q=0, bu=0 this gives 1, and setting bu=1 forces it to 0. In this method a.x
        // and this.a.x name the same field of the shared object.
        a.b = this.a.A & this.a.ao;
        a.b = this.a.bJ ^ this.a.b;
        a.b = this.a.b | this.a.Q;
        a.b = this.a.b & (this.a.bu ^ -1);
        // The form x ^ -1 flips every bit and so equals ~x. For example, 0b1010 ^ -1 has low bits
        // 0b0101. y & (x ^ -1) therefore clears from y every bit that is set in x: A=0b1100 and
        // e=0b1010 give 0b0100.
        a.cv = this.a.A & (this.a.e ^ -1);
        a.cv = this.a.Y ^ this.a.cv;
        a.bO = this.a.cv ^ this.a.bO;
        // b now includes bO, which was just updated. b is read once more when bJ is rebuilt
        // further down, and is then reassigned, so this is an intermediate value.
        a.b = this.a.bO ^ this.a.b;
        a.cz = this.a.A & (this.a.cz ^ -1);
        a.cz = this.a.cC ^ this.a.cz;
        a.bI = this.a.cz ^ this.a.bI;
        a.cs = this.a.bI ^ this.a.cs;
        // bI is reused as scratch here. Its earlier value was already folded into cs by the
        // statement above, so overwriting it drops nothing that is still needed.
        a.bI = this.a.A & (this.a.e ^ -1);
        a.bI = this.a.ao ^ this.a.bI;
        a.aW = this.a.bI ^ this.a.aW;
        a.bS = this.a.aW ^ this.a.bS;
        a.aW = this.a.A & (this.a.Y ^ -1);
        a.S = this.a.aW ^ this.a.S;
        a.am = this.a.S ^ this.a.am;
        a.bJ = this.a.A & this.a.bJ;
        a.bJ = this.a.cy ^ this.a.bJ;
        a.cm = this.a.bJ ^ this.a.cm;
        a.bJ = this.a.Q & this.a.bJ;
        a.bJ = this.a.at ^ this.a.bJ;
        // cE is read before it is reassigned, so the value it held on entry takes part. It then
        // absorbs A, is masked by ~Q, and ends up combined with cm and bu.
        a.cE = this.a.cE ^ this.a.A;
        a.cE = this.a.Q & (this.a.cE ^ -1);
        a.cE = this.a.bx ^ this.a.cE;
        a.cE = this.a.bu | this.a.cE;
        a.cE = this.a.cm ^ this.a.cE;
        // The chain through by, aX and aE ends by folding into f. This updated f feeds almost
        // every statement up to where f is updated a second time, so this update must come before
        // all of those reads.
        a.by = this.a.bs ^ this.a.by;
        a.aX = this.a.by ^ this.a.aX;
        a.aE = this.a.aX ^ this.a.aE;
        a.f = this.a.aE ^ this.a.f;
        // With v=0b1100, f=0b1010 and L=0b0110: aE = v|f = 0b1110, aX = 0b1110, by = aE & ~v =
        // 0b0010, aE & ~L = 0b1000, and f ^ 0b1000 = 0b0010 for the final aE.
        a.aE = this.a.v | this.a.f;
        a.aX = this.a.L | this.a.aE;
        a.by = this.a.aE & (this.a.v ^ -1);
        a.aE = this.a.aE & (this.a.L ^ -1);
        a.aE = this.a.f ^ this.a.aE;
        // bs = f & v. The three L | bs computations below, for cm, by and at, give the same value
        // each time, because neither bs nor L changes between them.
        a.bs = this.a.f & this.a.v;
        a.cm = this.a.L | this.a.bs;
        a.cm = this.a.by ^ this.a.cm;
        a.cj = this.a.cm ^ this.a.cj;
        a.by = this.a.L | this.a.bs;
        a.by = this.a.bs ^ this.a.by;
        a.bx = this.a.bs & (this.a.L ^ -1);
        a.at = this.a.L | this.a.bs;
        a.at = this.a.D & this.a.at;
        // cy becomes bs & ~L and then bs ^ that, which is bs & L. For example, bs=0b1100 and
        // L=0b1010 give 0b1000, which is then masked by ~D.
        a.cy = this.a.bs & (this.a.L ^ -1);
        a.cy = this.a.bs ^ this.a.cy;
        a.cy = this.a.D & (this.a.cy ^ -1);
        // bs is reassigned to bY & ~f. Every statement that needed the earlier f & v value has
        // already run.
        a.bs = this.a.bY & (this.a.f ^ -1);
        a.X = this.a.bs ^ this.a.X;
        a.X = this.a.br | this.a.X;
        a.S = this.a.H & (this.a.bs ^ -1);
        a.S = this.a.bs ^ this.a.S;
        a.S = this.a.S & (this.a.br ^ -1);
        a.aW = this.a.H & (this.a.bs ^ -1);
        a.aW = this.a.f ^ this.a.aW;
        a.X = this.a.aW ^ this.a.X;
        // aW is set back to H & ~bs, the same value it held two statements earlier. The
        // intermediate XOR with f was already folded into X, so this copy starts a new branch used
        // much later.
        a.aW = this.a.H & (this.a.bs ^ -1);
        a.bI = this.a.f | this.a.bs;
        a.ao = this.a.bI & (this.a.br ^ -1);
        a.C = this.a.bI ^ this.a.C;
        a.cz = this.a.bI ^ this.a.H;
        a.bI = this.a.H & this.a.bI;
        a.bI = this.a.bs ^ this.a.bI;
        a.cC = this.a.bI & (this.a.br ^ -1);
        a.bO = this.a.H & (this.a.f ^ -1);
        a.cv = this.a.br | this.a.bO;
        a.cv = this.a.cz ^ this.a.cv;
        a.cv = this.a.Z | this.a.cv;
        // cz = f ^ v is the common term for several branches below (aa, ck, aX and by). It must
        // stay unchanged until all of them have read it, and it is reassigned only after the by
        // branch.
        a.cz = this.a.f ^ this.a.v;
        a.aa = this.a.cz & (this.a.L ^ -1);
        a.aa = this.a.f ^ this.a.aa;
        a.ck = this.a.D & (this.a.cz ^ -1);
        a.ck = this.a.aE ^ this.a.ck;
        a.ck = this.a.aG & (this.a.ck ^ -1);
        a.aX = this.a.cz ^ this.a.aX;
        a.aX = this.a.D & (this.a.aX ^ -1);
        a.aX = this.a.aa ^ this.a.aX;
        a.aa = this.a.cz & (this.a.L ^ -1);
        a.aa = this.a.v ^ this.a.aa;
        a.aE = this.a.D & (this.a.aa ^ -1);
        a.aE = this.a.f ^ this.a.aE;
        a.aE = this.a.aG & this.a.aE;
        a.aE = this.a.cj ^ this.a.aE;
        a.aa = this.a.D & (this.a.aa ^ -1);
        a.aa = this.a.by ^ this.a.aa;
        a.aa = this.a.aG & (this.a.aa ^ -1);
        a.by = this.a.D & (this.a.cz ^ -1);
        a.by = this.a.cm ^ this.a.by;
        a.by = this.a.aG & this.a.by;
        a.by = this.a.aX ^ this.a.by;
        // Both results come from the by just computed: aX takes br | by, and by is then narrowed
        // to by & br. The OR has to be taken before by is overwritten.
        a.aX = this.a.br | this.a.by;
        a.by = this.a.by & this.a.br;
        a.bx = this.a.cz ^ this.a.bx;
        a.cy = this.a.bx ^ this.a.cy;
        a.ck = this.a.cy ^ this.a.ck;
        a.cy = this.a.br | this.a.ck;
        a.cy = this.a.aE ^ this.a.cy;
        a.be = this.a.cy ^ this.a.be;
        a.cy = this.a.aP ^ this.a.be;
        a.ck = this.a.br & this.a.ck;
        a.ck = this.a.aE ^ this.a.ck;
        a.ci = this.a.ck ^ this.a.ci;
        // ci was just refreshed from ck. The statements that follow derive bp, bB, g, cr, ag and
        // aF from it together with M, so they must stay after its update.
        a.bp = this.a.ci & this.a.bp;
        a.bp = this.a.bB ^ this.a.bp;
        a.P = this.a.bp ^ this.a.P;
        a.bp = this.a.ci ^ this.a.M;
        a.bB = this.a.M & this.a.ci;
        a.g = this.a.ci & (this.a.g ^ -1);
        a.g = this.a.cr ^ this.a.g;
        a.aG = this.a.g ^ this.a.aG;
        a.g = this.a.M & (this.a.ci ^ -1);
        a.cr = this.a.M & (this.a.ci ^ -1);
        a.ag = this.a.ci & (this.a.ag ^ -1);
        a.ag = this.a.cq ^ this.a.ag;
        a.F = this.a.ag ^ this.a.F;
        a.ag = this.a.M & this.a.ci;
        a.aF = this.a.aF & (this.a.ci ^ -1);
        a.aF = this.a.cq ^ this.a.aF;
        a.aF = this.a.aF ^ this.a.bY;
        a.at = this.a.bx ^ this.a.at;
        a.aa = this.a.at ^ this.a.aa;
        a.aX = this.a.aa ^ this.a.aX;
        a.I = this.a.aX ^ this.a.I;
        a.bS = this.a.I & this.a.bS;
        a.bS = this.a.aq ^ this.a.bS;
        a.cf = this.a.bS ^ this.a.cf;
        a.cs = this.a.I & this.a.cs;
        a.cs = this.a.cE ^ this.a.cs;
        a.h = this.a.cs ^ this.a.h;
        a.am = this.a.I & (this.a.am ^ -1);
        a.am = this.a.aw ^ this.a.am;
        a.V = this.a.am ^ this.a.V;
        // am, aw, cs and cE all receive the same V & F here. Each is later combined with different
        // terms, so they work as four independent copies and none can stand in for another.
        a.am = this.a.V & this.a.F;
        a.aw = this.a.V & this.a.F;
        a.cs = this.a.V & this.a.F;
        a.cE = this.a.V & this.a.F;
        a.bJ = this.a.I & (this.a.bJ ^ -1);
        a.bJ = this.a.b ^ this.a.bJ;
        a.v = this.a.bJ ^ this.a.v;
        a.bJ = this.a.aG | this.a.v;
        a.by = this.a.aa ^ this.a.by;
        a.bT = this.a.by ^ this.a.bT;
        // From here, many fields are rebuilt by masking with the freshly updated bT and then
        // combining with c, through either c | x or x & ~c. This is why bT must be updated before
        // this block.
        a.bk = this.a.bk & this.a.bT;
        a.bk = this.a.cp ^ this.a.bk;
        a.ai = this.a.ai & this.a.bT;
        a.ai = this.a.aT ^ this.a.ai;
        a.ai = this.a.ai & (this.a.c ^ -1);
        a.ai = this.a.bk ^ this.a.ai;
        a.bk = this.a.bT & (this.a.aD ^ -1);
        a.bk = this.a.ct ^ this.a.bk;
        a.bk = this.a.bk | this.a.c;
        a.ct = this.a.bT & (this.a.bM ^ -1);
        a.ct = this.a.t ^ this.a.ct;
        a.ct = this.a.ct | this.a.c;
        a.aQ = this.a.bT & (this.a.aQ ^ -1);
        a.aQ = this.a.bM ^ this.a.aQ;
        a.aQ = this.a.c & this.a.aQ;
        a.ae = this.a.ae & this.a.bT;
        a.ae = this.a.O ^ this.a.ae;
        a.cp = this.a.bT | this.a.cp;
        a.cp = this.a.aD ^ this.a.cp;
        a.bk = this.a.cp ^ this.a.bk;
        a.aQ = this.a.cp ^ this.a.aQ;
        a.aY = this.a.aY ^ this.a.bT;
        a.ct = this.a.aY ^ this.a.ct;
        a.cl = this.a.bT & this.a.cl;
        a.cl = this.a.aT ^ this.a.cl;
        // Mixed forms such as a.cl and this.a.cl refer to the same field. The OR with c is applied
        // before ae is folded in.
        a.cl = a.cl | this.a.c;
        a.cl = this.a.ae ^ a.cl;
        a.ae = this.a.t & (this.a.bT ^ -1);
        a.ae = this.a.c | a.ae;
        a.aT = this.a.bT & (this.a.aT ^ -1);
        a.aT = this.a.aR ^ a.aT;
        a.ae = this.a.aT ^ a.ae;
        a.aT = this.a.bT & (this.a.y ^ -1);
        a.aT = this.a.au ^ a.aT;
        a.aT = a.aT & (this.a.c ^ -1);
        a.t = this.a.t ^ this.a.bT;
        a.aT = this.a.t ^ a.aT;
        a.bG = this.a.bT & (this.a.bG ^ -1);
        a.bG = this.a.cc ^ a.bG;
        a.bG = this.a.c | a.bG;
        a.cB = this.a.bT & this.a.cB;
        a.cB = this.a.cD ^ a.cB;
        a.bG = a.cB ^ a.bG;
        a.cB = this.a.H & (this.a.f ^ -1);
        a.cD = this.a.H & (this.a.f ^ -1);
        a.cD = this.a.bs ^ a.cD;
        a.cD = a.cD & (this.a.br ^ -1);
        // cc = bY | f is used only to derive t, au and bs, all computed as H & ~cc. cc is then
        // reassigned to bY & f.
        a.cc = this.a.bY | this.a.f;
        a.t = this.a.H & (a.cc ^ -1);
        a.au = this.a.H & (a.cc ^ -1);
        a.au = this.a.bs ^ a.au;
        a.bs = this.a.H & (a.cc ^ -1);
        a.bs = a.cc ^ a.bs;
        a.cc = this.a.bY & this.a.f;
        a.aR = this.a.f & (this.a.bY ^ -1);
        a.cD = a.aR ^ a.cD;
        a.cD = this.a.Z | a.cD;
        a.cD = this.a.X ^ a.cD;
        a.X = this.a.H & (a.aR ^ -1);
        a.X = a.aR ^ a.X;
        a.X = this.a.br & (a.X ^ -1);
        a.X = this.a.bO ^ a.X;
        a.X = this.a.Z | a.X;
        // aR = f & ~bY, so bO = f & ~aR equals f & bY. For example, f=0b1010 and bY=0b1100 give
        // aR=0b0010 and bO=0b1000. This matches cc from a few statements earlier.
        a.bO = this.a.f & (a.aR ^ -1);
        a.aY = this.a.br | a.bO;
        a.aN = a.bO ^ this.a.aN;
        a.cv = this.a.aN ^ this.a.cv;
        a.aN = this.a.H & a.aR;
        a.aN = a.aR ^ a.aN;
        a.cp = a.aN & this.a.br;
        a.cp = a.bO ^ a.cp;
        a.cp = this.a.Z | a.cp;
        a.ao = a.aN ^ this.a.ao;
        a.ao = this.a.Z | a.ao;
        a.bO = this.a.br | a.aN;
        a.bO = this.a.bI ^ a.bO;
        a.cp = a.bO ^ a.cp;
        a.aY = a.aN ^ a.aY;
        a.aY = a.aY & (this.a.Z ^ -1);
        // aN = bY ^ f is set here and read by many later statements, including the H & aN terms
        // near the end. It is reassigned only by the final statement.
        a.aN = this.a.bY ^ this.a.f;
        a.aW = a.aN ^ this.a.aW;
        a.aW = a.aW & (this.a.br ^ -1);
        a.aW = a.bs ^ a.aW;
        a.aY = a.aW ^ a.aY;
        a.aY = this.a.bt & (a.aY ^ -1);
        a.aY = a.cp ^ a.aY;
        a.bF = a.aY ^ this.a.bF;
        a.aY = this.a.A & this.a.bF;
        a.aY = a.aY & (this.a.I ^ -1);
        a.aY = this.a.bb | a.aY;
        a.cp = this.a.k ^ this.a.bF;
        a.aW = this.a.A & a.cp;
        a.bs = a.cp ^ this.a.A;
        // bO = k & ~bF. bI = k ^ (A & bO): with k=0b1100, bF=0b1010 and A=0b0110, this gives
        // bO=0b0100, A & bO = 0b0100, and bI = 0b1000.
        a.bO = this.a.k & (this.a.bF ^ -1);
        a.bI = this.a.A & a.bO;
        a.bI = this.a.k ^ a.bI;
        a.aD = a.bI | this.a.I;
        a.aD = this.a.k ^ a.aD;
        a.aD = this.a.bb | a.aD;
        a.bM = this.a.A & a.bO;
        a.by = this.a.I & (a.bM ^ -1);
        a.by = this.a.k ^ a.by;
        a.aa = this.a.I & (a.bM ^ -1);
        a.aa = a.cp ^ a.aa;
        a.bM = this.a.I & a.bM;
        a.bM = this.a.A ^ a.bM;
        a.bM = a.bM & (this.a.bb ^ -1);
        a.bM = a.aa ^ a.bM;
        a.aa = this.a.A & (a.bO ^ -1);
        a.aa = this.a.bF ^ a.aa;
        a.b = this.a.A & (this.a.bF ^ -1);
        a.b = this.a.bF ^ a.b;
        a.bS = a.b & (this.a.I ^ -1);
        a.bS = this.a.A ^ a.bS;
        a.bS = this.a.bb | a.bS;
        a.b = a.b & (this.a.I ^ -1);
        a.ct = this.a.bF & (this.a.ct ^ -1);
        a.ct = this.a.aQ ^ a.ct;
        a.L = a.ct ^ this.a.L;
        // These terms are the basic combinations of h and L. With h=0b1100 and L=0b1010:
        // ct=0b0110, aQ=0b1000, aq=aX=0b0010, at=0b1110 and bx=cq=0b0100. aq and aX are computed
        // differently but are equal, as are bx and cq.
        a.ct = this.a.h ^ this.a.L;
        a.aQ = this.a.h & this.a.L;
        a.aq = this.a.L & (a.aQ ^ -1);
        a.aX = this.a.L & (this.a.h ^ -1);
        a.at = this.a.h | this.a.L;
        a.bx = a.at & (this.a.L ^ -1);
        a.cq = this.a.h & (this.a.L ^ -1);
        a.cl = this.a.bF & (a.cl ^ -1);
        a.cl = a.bk ^ a.cl;
        a.aL = a.cl ^ this.a.aL;
        a.cl = this.a.bF & this.a.k;
        a.cl = this.a.A & a.cl;
        a.cl = a.bO ^ a.cl;
        a.cl = this.a.I & a.cl;
        a.bk = this.a.k | this.a.bF;
        a.ck = this.a.A & (a.bk ^ -1);
        a.ck = a.bO ^ a.ck;
        a.ck = a.ck & (this.a.I ^ -1);
        a.bO = a.bk ^ this.a.A;
        a.cl = a.bO ^ a.cl;
        a.aD = a.cl ^ a.aD;
        a.aW = a.bk ^ a.aW;
        a.aW = a.aW | this.a.I;
        a.aW = a.bI ^ a.aW;
        a.ai = this.a.bF & (a.ai ^ -1);
        a.ai = a.bG ^ a.ai;
        a.ap = a.ai ^ this.a.ap;
        a.ai = this.a.A & (this.a.bF ^ -1);
        a.ai = this.a.I & (a.ai ^ -1);
        a.bG = this.a.A & this.a.bF;
        a.bG = this.a.cp ^ a.bG;
        a.bG = a.bG | this.a.I;
        a.bG = this.a.k ^ a.bG;
        a.bG = a.bG & (this.a.bb ^ -1);
        a.bG = a.aW ^ a.bG;
        a.bG = this.a.c & (a.bG ^ -1);
        a.bG = a.aD ^ a.bG;
        // bE is updated here. Later blocks that build bY, S, r, bH, bI and J read this new value.
        a.bE = a.bG ^ this.a.bE;
        a.aT = this.a.bF & (a.aT ^ -1);
        a.aT = a.ae ^ a.aT;
        a.p = a.aT ^ this.a.p;
        a.aT = this.a.bF & (this.a.k ^ -1);
        a.ae = this.a.bF & (a.aT ^ -1);
        a.ae = this.a.I & (a.ae ^ -1);
        a.ae = this.a.bb | a.ae;
        a.ae = a.by ^ a.ae;
        a.ae = this.a.c & (a.ae ^ -1);
        a.b = a.aT ^ a.b;
        a.b = this.a.bb | a.b;
        a.b = a.ck ^ a.b;
        a.b = this.a.c & a.b;
        a.b = a.bM ^ a.b;
        a.N = a.b ^ this.a.N;
        // b is reused as scratch for N & F now that N has been updated. bM and ck start from V &
        // b, and they then diverge through aL.
        a.b = this.a.N & this.a.F;
        a.bM = this.a.V & a.b;
        a.bM = this.a.N ^ a.bM;
        a.bM = this.a.aL & (a.bM ^ -1);
        a.ck = this.a.V & a.b;
        a.by = this.a.V & (this.a.N ^ -1);
        a.by = this.a.F ^ a.by;
        a.by = a.by | this.a.aL;
        a.bG = this.a.N & this.a.h;
        a.aD = this.a.h & (a.bG ^ -1);
        a.cE = this.a.N ^ a.cE;
        a.aW = this.a.V & (this.a.N ^ -1);
        a.cp = this.a.N & (this.a.h ^ -1);
        a.cl = this.a.F ^ this.a.N;
        a.bO = this.a.V & (a.cl ^ -1);
        a.bO = this.a.F ^ a.bO;
        a.bO = this.a.aL & a.bO;
        a.bO = this.a.N ^ a.bO;
        a.aE = this.a.V & (a.cl ^ -1);
        a.aE = a.b ^ a.aE;
        a.aE = a.aE & (this.a.aL ^ -1);
        a.cz = this.a.V & a.cl;
        a.cm = this.a.V & a.cl;
        a.aw = a.cl ^ a.aw;
        a.aw = a.aw & (this.a.aL ^ -1);
        a.cj = this.a.V & (a.cl ^ -1);
        a.cu = this.a.N & this.a.p;
        a.cA = this.a.F | this.a.N;
        a.aW = a.cA ^ a.aW;
        a.bh = a.aW | this.a.aL;
        a.bh = a.cm ^ a.bh;
        a.bM = a.aW ^ a.bM;
        a.cA = this.a.V & (a.cA ^ -1);
        a.cA = a.b ^ a.cA;
        a.aw = a.cA ^ a.aw;
        a.cA = this.a.aL & a.cA;
        a.b = this.a.h & (this.a.N ^ -1);
        a.aW = this.a.F & (this.a.N ^ -1);
        a.cz = a.aW ^ a.cz;
        a.by = a.cz ^ a.by;
        a.cz = a.aW | this.a.aL;
        a.cw = this.a.V & (a.aW ^ -1);
        a.cs = a.aW ^ a.cs;
        a.aV = a.cs & (this.a.aL ^ -1);
        a.aV = a.cE ^ a.aV;
        a.cs = a.cs & (this.a.aL ^ -1);
        a.cs = this.a.F ^ a.cs;
        a.aW = a.aW | this.a.N;
        a.ch = this.a.V & a.aW;
        a.ch = a.ch & (this.a.aL ^ -1);
        a.cj = a.aW ^ a.cj;
        a.cj = this.a.aL & a.cj;
        a.cj = a.cm ^ a.cj;
        a.cm = this.a.V & a.aW;
        a.cm = a.aW ^ a.cm;
        a.cm = a.cm & (this.a.aL ^ -1);
        a.cm = a.cE ^ a.cm;
        // cE = N | h, so aW = cE & ~h reduces to N & ~h. With N=0b1010 and h=0b1100, cE=0b1110 and
        // aW=0b0010. bj then takes p | aW.
        a.cE = this.a.N | this.a.h;
        a.aW = a.cE & (this.a.h ^ -1);
        a.bj = this.a.p | a.aW;
        a.bZ = this.a.N & (this.a.F ^ -1);
        a.ck = a.bZ ^ a.ck;
        a.cA = a.ck ^ a.cA;
        a.ck = a.ck & (this.a.aL ^ -1);
        a.ck = this.a.N ^ a.ck;
        a.cw = a.bZ ^ a.cw;
        a.cz = a.cw ^ a.cz;
        a.cw = this.a.V & a.bZ;
        a.cw = a.cl ^ a.cw;
        a.ch = a.cw ^ a.ch;
        a.am = a.bZ ^ a.am;
        a.cw = a.am & (this.a.aL ^ -1);
        a.cw = a.bZ ^ a.cw;
        a.am = a.am & (this.a.aL ^ -1);
        a.am = this.a.V ^ a.am;
        a.bZ = this.a.N ^ this.a.h;
        a.cl = this.a.A & this.a.aT;
        a.ai = a.cl ^ a.ai;
        a.ai = a.ai & (this.a.bb ^ -1);
        a.cl = this.a.I & (this.a.aT ^ -1);
        a.cl = a.bs ^ a.cl;
        a.ai = a.cl ^ a.ai;
        a.ae = a.ai ^ a.ae;
        a.ae = a.ae ^ this.a.H;
        a.aT = this.a.A & (this.a.aT ^ -1);
        a.aT = a.bk ^ a.aT;
        a.bk = this.a.I & (a.aT ^ -1);
        a.bk = a.aa ^ a.bk;
        a.bS = a.bk ^ a.bS;
        a.bS = this.a.c & (a.bS ^ -1);
        a.aT = this.a.I & a.aT;
        a.aT = a.bI ^ a.aT;
        a.aY = a.aT ^ a.aY;
        a.bS = a.aY ^ a.bS;
        // T is folded with bS here. bS and aY are then both reset to h & T, and bx is masked by
        // ~T.
        a.T = a.bS ^ this.a.T;
        a.bS = this.a.h & this.a.T;
        a.aY = this.a.h & this.a.T;
        a.bx = this.a.T & (a.bx ^ -1);
        a.t = a.aN ^ a.t;
        a.cC = a.t ^ a.cC;
        a.cB = a.aN ^ a.cB;
        a.S = a.cB ^ a.S;
        a.X = a.S ^ a.X;
        a.S = this.a.H & (a.aN ^ -1);
        a.S = this.a.bY ^ a.S;
        a.S = a.S & (this.a.Z ^ -1);
        a.S = a.au ^ a.S;
        a.S = this.a.bt & (a.S ^ -1);
        a.S = a.X ^ a.S;
        a.u = a.S ^ this.a.u;
        // S = (e | u) & ~e reduces to u & ~e. With e=0b1100 and u=0b1010, e|u = 0b1110, and
        // masking with ~e leaves 0b0010.
        a.S = this.a.e | this.a.u;
        a.S = a.S & (this.a.e ^ -1);
        a.X = this.a.K | a.S;
        a.X = this.a.e ^ a.X;
        // au, bY and cB all start as the same K | S. Each is then combined with a different term,
        // so they must be kept as separate fields.
        a.au = this.a.K | a.S;
        a.bY = this.a.K | a.S;
        a.cB = this.a.K | a.S;
        a.t = this.a.e & (this.a.u ^ -1);
        a.t = a.t & (this.a.K ^ -1);
        a.t = a.S ^ a.t;
        a.t = this.a.bK & (a.t ^ -1);
        a.S = this.a.u & this.a.e;
        a.aT = this.a.e & (a.S ^ -1);
        a.bI = this.a.K | a.aT;
        a.bI = a.S ^ a.bI;
        a.S = this.a.u & (this.a.e ^ -1);
        a.au = a.S ^ a.au;
        a.au = this.a.bK & (a.au ^ -1);
        a.bk = a.S & (this.a.K ^ -1);
        a.bk = this.a.bK & (a.bk ^ -1);
        a.S = a.S & (this.a.K ^ -1);
        a.S = a.aT ^ a.S;
        a.au = a.S ^ a.au;
        a.bk = a.S ^ a.bk;
        a.S = this.a.bK & this.a.u;
        a.aT = this.a.u ^ this.a.e;
        a.bY = a.aT ^ a.bY;
        a.S = a.bY ^ a.S;
        a.bY = this.a.bK & a.aT;
        a.bY = a.X ^ a.bY;
        a.bY = a.bY & this.a.m;
        a.X = this.a.K | a.aT;
        a.X = this.a.u ^ a.X;
        a.t = a.X ^ a.t;
        a.bY = a.t ^ a.bY;
        a.t = this.a.bu & (a.bY ^ -1);
        a.bY = a.bY & (this.a.bu ^ -1);
        a.X = this.a.K | a.aT;
        a.X = this.a.e ^ a.X;
        a.aa = this.a.bK & (a.X ^ -1);
        a.aa = a.cB ^ a.aa;
        a.aa = this.a.m & a.aa;
        a.aa = a.au ^ a.aa;
        a.t = a.aa ^ a.t;
        // al is updated here, and the next statements use it to gate cw, bM, aV, cs, aE, bh, cA
        // and am, each pairing al or ~al with a value prepared in the aL block.
        a.al = a.t ^ this.a.al;
        a.cw = a.al & a.cw;
        a.cw = a.ck ^ a.cw;
        a.bM = a.al & a.bM;
        a.bM = a.cz ^ a.bM;
        a.aV = a.al & (a.aV ^ -1);
        a.aV = a.cm ^ a.aV;
        a.cs = a.al & (a.cs ^ -1);
        a.cs = a.ch ^ a.cs;
        a.aE = a.al & (a.aE ^ -1);
        a.aE = a.aw ^ a.aE;
        a.bh = a.al & a.bh;
        a.bh = a.cj ^ a.bh;
        a.cA = a.al & (a.cA ^ -1);
        a.cA = a.by ^ a.cA;
        a.am = a.al & a.am;
        a.am = a.bO ^ a.am;
        a.bY = a.aa ^ a.bY;
        a.ab = a.bY ^ this.a.ab;
        a.X = this.a.bK & (a.X ^ -1);
        a.X = this.a.e ^ a.X;
        a.X = this.a.m & (a.X ^ -1);
        a.X = a.S ^ a.X;
        a.aT = this.a.bK & a.aT;
        a.aT = a.bI ^ a.aT;
        a.aT = this.a.m & a.aT;
        a.aT = a.bk ^ a.aT;
        a.bk = this.a.bu & (a.aT ^ -1);
        a.bk = a.X ^ a.bk;
        a.l = a.bk ^ this.a.l;
        // bk = l & ~P followed by P ^ bk gives P | l, because the two parts share no bits. With
        // l=0b1010 and P=0b1100 this is 0b0010 and then 0b1110. In the same way, S = P ^ (l & P)
        // is P & ~l, which is 0b0100 here.
        a.bk = a.l & (this.a.P ^ -1);
        a.bk = this.a.P ^ a.bk;
        a.bI = a.l & this.a.P;
        a.S = a.l & this.a.P;
        a.S = this.a.P ^ a.S;
        a.bY = a.S & (this.a.bE ^ -1);
        a.bY = a.bI ^ a.bY;
        a.S = a.S & (this.a.bE ^ -1);
        a.bI = a.l & (this.a.P ^ -1);
        a.aT = a.aT & (this.a.bu ^ -1);
        a.aT = a.X ^ a.aT;
        a.aT = a.aT ^ this.a.bt;
        // With aT=0b1100 and aF=0b1010: X=0b0100, aa=bO=0b1110, aw=0b0110, ch=0b1000, cm=0b0010
        // and cz=0b1000. by and cj both start as ap | bO.
        a.X = a.aT & (this.a.aF ^ -1);
        a.aa = a.X | this.a.aF;
        a.bO = a.aT | this.a.aF;
        a.by = a.ap | a.bO;
        a.cj = a.ap | a.bO;
        a.aw = a.aT ^ this.a.aF;
        a.ch = a.aF & a.aT;
        a.cm = a.aF & (a.aT ^ -1);
        a.cj = a.cm ^ a.cj;
        a.cz = a.aF & (a.cm ^ -1);
        a.ck = this.a.H & a.aN;
        a.ck = a.cc ^ a.ck;
        a.bv = a.ck ^ this.a.bv;
        a.bv = a.bv & (this.a.Z ^ -1);
        a.bv = a.cC ^ a.bv;
        a.bv = this.a.bt & a.bv;
        a.bv = a.cD ^ a.bv;
        // bC is updated, and bv immediately takes the state's own field a XOR the new bC. The
        // field a itself is reassigned further down, so this read uses its value on entry.
        a.bC = a.bv ^ this.a.bC;
        a.bv = this.a.a ^ this.a.bC;
        a.cD = this.a.K | this.a.bC;
        a.cC = this.a.bC & (this.a.W ^ -1);
        a.cC = this.a.bL ^ a.cC;
        a.cC = this.a.E | a.cC;
        a.ck = this.a.ba & (this.a.bC ^ -1);
        a.ck = this.a.cF ^ a.ck;
        a.ck = this.a.E | a.ck;
        a.ca = this.a.bC & (a.ca ^ -1);
        a.ca = this.a.d ^ a.ca;
        a.cC = a.ca ^ a.cC;
        a.ca = this.a.bC & this.a.o;
        a.ca = this.a.s ^ a.ca;
        a.ca = this.a.E | a.ca;
        a.ca = a.bv ^ a.ca;
        a.bL = this.a.bC & (this.a.bL ^ -1);
        a.bL = this.a.W ^ a.bL;
        a.bL = this.a.E | a.bL;
        a.W = this.a.bC & this.a.ba;
        a.W = this.a.ba ^ a.W;
        a.bv = a.W & (this.a.E ^ -1);
        a.bv = a.W ^ a.bv;
        a.bv = a.bv | this.a.M;
        a.W = this.a.bC & (this.a.aP ^ -1);
        a.s = this.a.be & a.W;
        a.d = a.W ^ this.a.be;
        a.d = a.d & this.a.K;
        a.d = a.d & (this.a.cF ^ -1);
        a.cc = a.W & this.a.K;
        a.cg = this.a.bC & (this.a.cg ^ -1);
        a.cg = this.a.bH ^ a.cg;
        a.r = a.cg ^ this.a.r;
        a.bv = this.a.r ^ a.bv;
        // bi is folded with bv here, and bv is reset to P ^ bi. The large block that follows
        // combines bi, l, P and bE into S, r, bH, bI, au, cB, ai, bs, bk, cx, cl, ce and t.
        a.bi = a.bv ^ this.a.bi;
        a.bv = this.a.P ^ a.bi;
        a.r = a.bv ^ this.a.l;
        a.r = a.r | this.a.bE;
        a.cg = this.a.l & (a.bv ^ -1);
        a.bH = this.a.l & (a.bv ^ -1);
        a.bH = a.bv ^ a.bH;
        a.bH = a.bH | this.a.bE;
        a.t = a.bi & (this.a.P ^ -1);
        a.bI = a.t ^ a.bI;
        a.bI = this.a.bE & a.bI;
        a.bI = a.bk ^ a.bI;
        a.au = a.bi & (a.t ^ -1);
        a.au = this.a.l & (a.au ^ -1);
        a.au = a.t ^ a.au;
        a.au = a.au | this.a.bE;
        a.cB = this.a.l & a.t;
        a.cB = a.cB & (this.a.bE ^ -1);
        a.ai = a.t & (this.a.bE ^ -1);
        a.ai = this.a.l ^ a.ai;
        a.cl = a.t ^ this.a.l;
        a.bs = a.cl | this.a.bE;
        a.bs = a.bk ^ a.bs;
        a.bk = this.a.l & (a.t ^ -1);
        a.bk = a.bv ^ a.bk;
        a.bv = a.bk | this.a.bE;
        a.bk = a.bk ^ this.a.bE;
        a.i = this.a.P & (a.bi ^ -1);
        a.cg = a.i ^ a.cg;
        a.S = a.cg ^ a.S;
        a.cg = a.bi | a.i;
        a.aH = this.a.l & a.cg;
        a.aH = a.i ^ a.aH;
        a.cx = this.a.bE & a.cg;
        a.cx = a.cl ^ a.cx;
        a.cl = this.a.l & a.cg;
        a.cl = a.t ^ a.cl;
        a.cl = a.cl ^ this.a.bE;
        a.ce = this.a.l & a.cg;
        a.ce = a.bi ^ a.ce;
        a.ce = a.ce | this.a.bE;
        a.i = this.a.l & a.i;
        a.i = a.t ^ a.i;
        a.ce = a.i ^ a.ce;
        a.i = this.a.l & a.bi;
        a.au = a.i ^ a.au;
        a.i = this.a.l & a.bi;
        a.t = this.a.P & a.bi;
        a.i = a.t ^ a.i;
        a.bH = a.i ^ a.bH;
        a.t = a.t ^ this.a.l;
        a.bv = a.t ^ a.bv;
        a.t = a.bi | this.a.P;
        a.t = this.a.l & (a.t ^ -1);
        a.t = a.cg ^ a.t;
        a.t = a.t & (this.a.bE ^ -1);
        a.t = a.aH ^ a.t;
        a.aS = this.a.bC & (a.aS ^ -1);
        a.aS = a.aU ^ a.aS;
        a.aS = a.aS & (this.a.E ^ -1);
        a.aU = this.a.aP ^ this.a.bC;
        a.cc = a.aU ^ a.cc;
        a.cc = this.a.cF | a.cc;
        a.aH = this.a.be & this.a.bC;
        a.cg = this.a.aP & this.a.bC;
        a.aH = a.cg ^ a.aH;
        a.aH = this.a.K | a.aH;
        a.i = this.a.be & (a.cg ^ -1);
        a.i = a.cg ^ a.i;
        a.i = a.i & (this.a.cF ^ -1);
        a.bX = this.a.be & (a.cg ^ -1);
        a.bX = this.a.W ^ a.bX;
        a.bX = a.bX & (this.a.K ^ -1);
        a.bD = this.a.be & (a.cg ^ -1);
        a.bD = this.a.bC ^ a.bD;
        a.bX = a.bD ^ a.bX;
        a.d = a.bX ^ a.d;
        a.d = this.a.bK | a.d;
        a.bX = this.a.be & a.cg;
        a.bX = this.a.W ^ a.bX;
        a.bX = a.bX & (this.a.K ^ -1);
        a.bD = this.a.bC & (a.cg ^ -1);
        a.bD = this.a.be & (a.bD ^ -1);
        a.bU = this.a.be & a.cg;
        a.bU = this.a.K | a.bU;
        a.bU = a.aU ^ a.bU;
        a.i = a.bU ^ a.i;
        a.d = a.i ^ a.d;
        // bn is updated. Most later fields in this stretch are gated by bn or ~bn together with
        // ap, so they have to run after this statement.
        a.bn = a.d ^ this.a.bn;
        a.aa = a.bn & a.aa;
        a.aa = a.cm ^ a.aa;
        a.aa = this.a.ap | a.aa;
        a.d = a.bn & (a.cm ^ -1);
        a.d = a.cm ^ a.d;
        a.i = this.a.ap | a.d;
        a.bU = a.bn & (a.cm ^ -1);
        a.aU = a.bn & a.cm;
        a.aU = this.a.aF ^ a.aU;
        a.au = a.bn & a.au;
        a.au = a.bv ^ a.au;
        a.bv = a.bn & a.aT;
        a.bv = a.aw ^ a.bv;
        a.bQ = this.a.ap | a.bv;
        a.bw = this.a.ap | a.bv;
        a.an = a.bn & a.aw;
        a.by = a.an ^ a.by;
        a.an = a.bn & a.X;
        a.bN = a.bn & a.aT;
        a.bN = a.bN & (this.a.ap ^ -1);
        a.bN = a.aU ^ a.bN;
        a.r = a.bn & (a.r ^ -1);
        a.r = a.ai ^ a.r;
        a.r = this.a.cf & a.r;
        a.X = a.X ^ a.bn;
        a.X = this.a.ap | a.X;
        a.X = a.d ^ a.X;
        a.d = a.bn & a.cm;
        a.d = a.cm ^ a.d;
        a.d = a.d & (this.a.ap ^ -1);
        a.ai = this.a.ap & (a.bn ^ -1);
        a.cm = a.bn & a.cm;
        a.cm = a.aT ^ a.cm;
        a.cm = this.a.ap | a.cm;
        a.aU = a.bn & (a.aT ^ -1);
        a.aU = this.a.aF ^ a.aU;
        a.aM = a.aU & this.a.ap;
        a.aM = a.bv ^ a.aM;
        a.bw = a.aU ^ a.bw;
        a.ch = a.bn & a.ch;
        a.ch = a.bO ^ a.ch;
        a.bQ = a.ch ^ a.bQ;
        a.ch = a.bn & (this.a.aF ^ -1);
        a.ch = a.aT ^ a.ch;
        a.cm = a.ch ^ a.cm;
        a.ce = a.bn & (a.ce ^ -1);
        a.ce = a.t ^ a.ce;
        a.ch = a.bn & (a.aT ^ -1);
        a.ch = a.bO ^ a.ch;
        a.cB = a.bn & (a.cB ^ -1);
        a.cB = a.bk ^ a.cB;
        a.r = a.cB ^ a.r;
        a.o = a.r ^ this.a.o;
        a.r = a.bn & (a.aw ^ -1);
        a.r = a.cz ^ a.r;
        a.r = this.a.ap | a.r;
        a.r = a.ch ^ a.r;
        a.ch = a.bn & a.aT;
        a.ch = a.aT ^ a.ch;
        a.i = a.ch ^ a.i;
        a.cl = a.cl | a.bn;
        a.cl = a.t ^ a.cl;
        a.bH = a.bn & (a.bH ^ -1);
        a.bH = a.bI ^ a.bH;
        a.bH = a.bH & this.a.cf;
        a.bH = a.au ^ a.bH;
        a.bb = a.bH ^ this.a.bb;
        a.S = a.bn & a.S;
        a.S = a.bY ^ a.S;
        a.S = this.a.cf & (a.S ^ -1);
        a.S = a.ce ^ a.S;
        a.S = a.S ^ this.a.ay;
        // ce keeps the complement of the S just finalised. cl does the same for bs, cs for bu, aE
        // for am, and cw for aI, each in the statement right after its source is set.
        a.ce = ~a.S;
        a.bs = a.bn & (a.bs ^ -1);
        a.bs = a.cx ^ a.bs;
        a.bs = this.a.cf & (a.bs ^ -1);
        a.bs = a.cl ^ a.bs;
        a.bs = a.bs ^ this.a.K;
        a.cl = ~a.bs;
        a.aw = a.aw ^ a.bn;
        a.aa = a.aw ^ a.aa;
        a.bR = a.bC & this.a.bR;
        a.bR = this.a.cF ^ a.bR;
        a.bL = a.bR ^ a.bL;
        a.bL = this.a.M | a.bL;
        a.bR = this.a.be & this.a.bC;
        a.bR = this.a.bC ^ a.bR;
        a.bR = a.bR & (this.a.K ^ -1);
        a.bR = this.a.aP ^ a.bR;
        a.bR = this.a.cF | a.bR;
        a.aw = this.a.be & (this.a.bC ^ -1);
        a.aw = a.aw & (this.a.K ^ -1);
        a.a = this.a.bC & (this.a.a ^ -1);
        a.a = this.a.B ^ a.a;
        a.ck = a.a ^ a.ck;
        a.bL = a.ck ^ a.bL;
        // Z is updated here. The block starting at f's second update reads this new Z many times,
        // for example in Z & f and Z & ~f.
        a.Z = a.bL ^ this.a.Z;
        a.bL = this.a.Z & (a.ae ^ -1);
        a.ck = this.a.Z & (a.ae ^ -1);
        a.av = this.a.bC & (a.av ^ -1);
        a.av = this.a.ba ^ a.av;
        a.av = a.av & (this.a.E ^ -1);
        a.bA = this.a.bC & (a.bA ^ -1);
        a.bA = this.a.af ^ a.bA;
        a.aS = a.bA ^ a.aS;
        a.aS = a.aS & (this.a.M ^ -1);
        a.aS = a.cC ^ a.aS;
        // ad is updated and then selects between pairs of prepared values through ad & x and ad &
        // ~x. These results feed into bu, am, aI and k.
        a.ad = a.aS ^ this.a.ad;
        a.cs = a.ad & (a.cs ^ -1);
        a.cs = a.cA ^ a.cs;
        a.bu = a.cs ^ this.a.bu;
        a.cs = ~this.a.bu;
        a.am = a.ad & a.am;
        a.am = a.aE ^ a.am;
        a.am = a.am ^ this.a.cF;
        a.aE = ~a.am;
        a.cw = a.ad & (a.cw ^ -1);
        a.cw = a.bh ^ a.cw;
        a.aI = a.cw ^ this.a.aI;
        a.cw = ~a.aI;
        a.aV = a.ad & a.aV;
        a.aV = a.bM ^ a.aV;
        a.k = a.aV ^ this.a.k;
        a.aV = this.a.bC ^ this.a.be;
        a.aH = a.aV ^ a.aH;
        a.aV = this.a.aP | this.a.bC;
        a.bM = this.a.be & (a.aV ^ -1);
        a.bM = a.cg ^ a.bM;
        a.cg = this.a.be & a.aV;
        a.cg = a.aV ^ a.cg;
        a.cg = this.a.K | a.cg;
        a.cg = a.bM ^ a.cg;
        a.s = a.aV ^ a.s;
        a.s = a.s & (this.a.cF ^ -1);
        a.s = a.cg ^ a.s;
        a.cg = this.a.be & (a.aV ^ -1);
        a.cg = this.a.aP ^ a.cg;
        a.cg = a.cg & (this.a.K ^ -1);
        a.cg = this.a.cy ^ a.cg;
        a.cc = a.cg ^ a.cc;
        a.cg = this.a.be & (a.aV ^ -1);
        a.cg = this.a.W ^ a.cg;
        a.cg = a.cg & this.a.K;
        a.cg = this.a.aP ^ a.cg;
        a.bR = a.cg ^ a.bR;
        a.bR = a.bR | this.a.bK;
        a.bR = a.s ^ a.bR;
        // f is updated for the second time in this method. Every read of f after this point, such
        // as those for the v and aG combinations and the Z & f terms, sees the new value.
        a.f = a.bR ^ this.a.f;
        a.bR = this.a.f & (this.a.aG ^ -1);
        a.s = this.a.f & (a.ae ^ -1);
        a.cg = this.a.f & (a.s ^ -1);
        a.cg = this.a.Z & (a.cg ^ -1);
        a.ck = a.s ^ a.ck;
        a.W = a.s ^ this.a.Z;
        a.cy = this.a.Z & a.s;
        a.bM = this.a.Z & a.s;
        a.bh = this.a.f & (this.a.aG ^ -1);
        a.bh = this.a.v ^ a.bh;
        a.cA = this.a.f & (this.a.v ^ -1);
        a.aS = this.a.f ^ this.a.v;
        a.cC = this.a.aG | a.aS;
        // bA and ba both get aS & ~aG, and cC and af both get aG | aS. Likewise a, aS and aK start
        // as Z & f. These duplicates diverge only through what each is later combined with.
        a.bA = a.aS & (this.a.aG ^ -1);
        a.af = this.a.aG | a.aS;
        a.ba = a.aS & (this.a.aG ^ -1);
        a.a = this.a.Z & this.a.f;
        a.cx = this.a.Z & (this.a.f ^ -1);
        a.bY = this.a.aG | this.a.f;
        a.bY = a.aS ^ a.bY;
        a.aS = this.a.v | this.a.f;
        a.bH = this.a.aG | a.aS;
        a.aS = a.aS & (this.a.v ^ -1);
        a.au = this.a.aG | a.aS;
        a.bH = a.aS ^ a.bH;
        a.aS = this.a.Z & this.a.f;
        a.bI = this.a.Z & (this.a.f ^ -1);
        a.t = a.ae | this.a.f;
        a.ch = a.t ^ this.a.Z;
        a.cz = this.a.Z & (a.t ^ -1);
        a.cz = a.ae ^ a.cz;
        a.cB = this.a.Z & (a.t ^ -1);
        a.bL = a.t ^ a.bL;
        a.bL = this.a.aT & (a.bL ^ -1);
        a.t = this.a.Z & (this.a.f ^ -1);
        a.t = a.s ^ a.t;
        // bk = f & v, so bO = v & ~bk equals v & ~f. With f=0b1010 and v=0b1100, bk=0b1000 and
        // bO=0b0100.
        a.bk = this.a.f & this.a.v;
        a.bO = this.a.v & (a.bk ^ -1);
        a.cC = a.bO ^ a.cC;
        a.ba = a.bO ^ a.ba;
        a.aU = this.a.aG | a.bO;
        a.aU = a.bO ^ a.aU;
        a.bJ = a.bk ^ a.bJ;
        a.bk = a.ae & (this.a.f ^ -1);
        a.bO = this.a.Z & (a.bk ^ -1);
        a.cg = a.bk ^ a.cg;
        a.aS = a.bk ^ a.aS;
        a.bM = a.bk ^ a.bM;
        a.bv = a.bk | this.a.f;
        a.cy = a.bv ^ a.cy;
        a.bO = a.bv ^ a.bO;
        a.bO = this.a.aT & a.bO;
        a.bv = this.a.Z & (a.bk ^ -1);
        a.bv = a.bk ^ a.bv;
        a.as = this.a.Z & a.bk;
        a.as = a.s ^ a.as;
        a.bI = a.bk ^ a.bI;
        a.cb = a.bk ^ this.a.Z;
        a.aK = this.a.Z & this.a.f;
        a.aK = a.ae ^ a.aK;
        a.aJ = a.ae ^ this.a.f;
        a.R = this.a.Z & a.aJ;
        a.R = a.ae ^ a.R;
        a.aO = a.aJ ^ this.a.Z;
        a.cx = a.aJ ^ a.cx;
        a.aJ = this.a.v & (this.a.f ^ -1);
        a.bR = a.aJ ^ a.bR;
        a.ar = this.a.f ^ this.a.aG;
        a.aV = a.aV & (this.a.bC ^ -1);
        // K is read with its value on entry before being overwritten, and its earlier reads in
        // this method all came before this point. The rebuilt K feeds only bl, and K is then
        // reused as scratch.
        a.K = this.a.K | a.aV;
        a.K = a.bD ^ a.K;
        a.K = a.K & (this.a.cF ^ -1);
        a.bD = this.a.be & (this.a.bC ^ -1);
        a.bD = this.a.bC ^ a.bD;
        a.bX = a.bD ^ a.bX;
        a.K = a.bX ^ a.K;
        a.K = a.K & (this.a.bK ^ -1);
        a.K = a.cc ^ a.K;
        a.bl = a.K ^ this.a.bl;
        // With aL=0b1100 and bl=0b1010: K, bD and bf are 0b0100, cc=0b0110, and bX and bo are
        // 0b1110. J becomes aL ^ (aL & ~bl), which is aL & bl = 0b1000, before being masked by bi
        // and ~bE.
        a.K = this.a.aL & (a.bl ^ -1);
        a.cc = this.a.aL ^ a.bl;
        a.bX = a.bl | this.a.aL;
        a.bD = this.a.aL & (a.bl ^ -1);
        a.bo = a.bl | this.a.aL;
        a.bf = this.a.aL & (a.bl ^ -1);
        a.J = this.a.aL & (a.bl ^ -1);
        a.J = this.a.aL ^ a.J;
        a.J = a.J & this.a.bi;
        a.J = this.a.bE & (a.J ^ -1);
        a.aA = this.a.bC & (a.aA ^ -1);
        a.aA = this.a.B ^ a.aA;
        a.av = a.aA ^ a.av;
        a.av = a.av | this.a.M;
        a.av = a.ca ^ a.av;
        // D is folded with av here. The rest of the method, apart from the closing cF and x chain,
        // pairs the new D with at, cq, aQ, h, L, T and ab.
        a.D = a.av ^ this.a.D;
        a.av = a.at & (a.D ^ -1);
        a.av = this.a.L ^ a.av;
        a.av = this.a.T | a.av;
        a.ca = a.cq & (a.D ^ -1);
        a.ca = a.cq ^ a.ca;
        a.aA = a.ca & (this.a.T ^ -1);
        a.cA = a.cA & a.D;
        a.cA = a.aU ^ a.cA;
        a.cA = this.a.L & a.cA;
        a.B = a.D | a.at;
        a.B = this.a.h ^ a.B;
        a.B = this.a.T & (a.B ^ -1);
        a.bA = a.D & (a.bA ^ -1);
        a.bA = a.bH ^ a.bA;
        a.bH = a.aX & (a.D ^ -1);
        a.bV = a.D | this.a.L;
        a.bV = this.a.L ^ a.bV;
        a.aA = a.bV ^ a.aA;
        a.bS = a.bV ^ a.bS;
        a.bS = this.a.ab & (a.bS ^ -1);
        a.bS = a.aA ^ a.bS;
        a.bV = a.bV & (this.a.T ^ -1);
        a.aA = a.D | this.a.h;
        a.bg = this.a.T & (a.aA ^ -1);
        a.bg = a.aX ^ a.bg;
        a.bg = this.a.ab & a.bg;
        a.n = this.a.T & (a.aA ^ -1);
        a.n = a.bH ^ a.n;
        a.bg = a.n ^ a.bg;
        a.aA = this.a.T & (a.aA ^ -1);
        a.aA = this.a.L ^ a.aA;
        a.aA = this.a.ab & (a.aA ^ -1);
        a.aq = a.D | a.aq;
        a.aq = a.at ^ a.aq;
        a.bx = a.aq ^ a.bx;
        a.aA = a.bx ^ a.aA;
        a.bx = this.a.ct ^ a.D;
        a.bV = a.bx ^ a.bV;
        a.cC = a.cC & (a.D ^ -1);
        a.cC = a.aU ^ a.cC;
        a.cC = this.a.L & (a.cC ^ -1);
        a.aU = this.a.aQ & (a.D ^ -1);
        a.aU = a.cq ^ a.aU;
        a.aY = a.aU ^ a.aY;
        a.aY = this.a.ab & a.aY;
        a.av = a.aU ^ a.av;
        a.aQ = a.aQ & (a.D ^ -1);
        a.aQ = this.a.T & (a.aQ ^ -1);
        a.aQ = a.bx ^ a.aQ;
        a.bh = a.D & a.bh;
        a.bh = a.ar ^ a.bh;
        a.ar = this.a.T | a.D;
        a.aY = a.ar ^ a.aY;
        a.af = a.D | a.af;
        a.af = a.aJ ^ a.af;
        a.af = this.a.L & a.af;
        a.af = a.bh ^ a.af;
        a.aJ = a.D & a.aJ;
        a.aJ = a.au ^ a.aJ;
        a.aJ = this.a.L & (a.aJ ^ -1);
        a.aJ = a.bA ^ a.aJ;
        a.bA = a.cq & (a.D ^ -1);
        a.bA = a.ct ^ a.bA;
        a.bA = a.bA & (this.a.T ^ -1);
        a.bA = a.ca ^ a.bA;
        a.bA = this.a.ab & (a.bA ^ -1);
        a.bR = a.D & a.bR;
        a.bR = a.bY ^ a.bR;
        a.cC = a.bR ^ a.cC;
        a.ba = a.D & (a.ba ^ -1);
        a.ba = a.bJ ^ a.ba;
        a.cA = a.ba ^ a.cA;
        a.ba = a.at & (a.D ^ -1);
        a.ba = a.aX ^ a.ba;
        a.ba = a.ba & (this.a.T ^ -1);
        a.ba = a.bx ^ a.ba;
        a.bA = a.ba ^ a.bA;
        a.ct = a.D | a.ct;
        a.ct = a.at ^ a.ct;
        a.B = a.ct ^ a.B;
        a.B = this.a.ab & (a.B ^ -1);
        a.B = a.bV ^ a.B;
        a.bV = this.a.h & (a.D ^ -1);
        a.bV = this.a.h ^ a.bV;
        a.bV = a.bV & (this.a.T ^ -1);
        a.bV = a.D ^ a.bV;
        a.bV = this.a.ab & a.bV;
        a.bV = a.av ^ a.bV;
        a.cq = a.cq & (a.D ^ -1);
        a.cq = a.cq & this.a.T;
        a.cq = this.a.ab & (a.cq ^ -1);
        a.cq = a.aQ ^ a.cq;
        // aQ is reused for be & aP & ~bC. It feeds both cD and aw, and these are combined and
        // folded into x.
        a.aQ = this.a.aP & (this.a.bC ^ -1);
        a.aQ = this.a.be & a.aQ;
        a.cD = a.aQ ^ a.cD;
        a.cD = this.a.cF | a.cD;
        a.cD = a.aV ^ a.cD;
        a.cD = a.cD & (this.a.bK ^ -1);
        a.aw = a.aQ ^ a.aw;
        a.aw = this.a.cF | a.aw;
        a.aw = a.aH ^ a.aw;
        a.cD = a.aw ^ a.cD;
        a.x = a.cD ^ this.a.x;
        // This is the last write of the call. aN becomes H & ~aN, and nothing after it in this
        // method reads it, so it stays as the value seen by the next reader of the state.
        a.aN = this.a.H & (a.aN ^ -1);
    }
}
